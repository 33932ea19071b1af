package com.pelratec.experts.forecast.features.prediction.create.championships

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.pelratec.experts.forecast.model.LineChamp

/**
 * Every method follows the same order: build the command, pass it to a.b, return if g() is true,
 * call each view in b, then pass it to a.a.
 */
class `ChampsInLineView$$State` : MvpViewState<ChampsInLineView>(), ChampsInLineView {
    override fun showEmptyView() {
        val viewCommand = ShowEmptyViewCommand()
        a.b(viewCommand)

        // a.b has already received the command here, even when g() makes the method return early.
        // a.a only receives it after the views have been called.
        if (g()) return

        for (view: ChampsInLineView in b) view.showEmptyView()

        a.a(viewCommand)
    }

    override fun hideEmptyView() {
        val viewCommand = HideEmptyViewCommand()
        a.b(viewCommand)

        if (g()) return

        for (view: ChampsInLineView in b) view.hideEmptyView()

        a.a(viewCommand)
    }

    override fun goToEventSelection() {
        val viewCommand = GoToEventSelectionCommand()
        a.b(viewCommand)

        if (g()) return

        for (view: ChampsInLineView in b) view.goToEventSelection()

        a.a(viewCommand)
    }

    override fun showChampsInLine(champs: List<LineChamp>) {
        val viewCommand = ShowChampsInLineCommand(champs)
        a.b(viewCommand)

        if (g()) return

        for (view: ChampsInLineView in b) view.showChampsInLine(champs)

        a.a(viewCommand)
    }

    override fun showError(message: String?) {
        val viewCommand = ShowErrorCommand(message)
        a.b(viewCommand)

        if (g()) return

        for (view: ChampsInLineView in b) view.showError(message)

        a.a(viewCommand)
    }

    override fun hideLoading() {
        val viewCommand = HideLoadingCommand()
        a.b(viewCommand)

        if (g()) return

        for (view: ChampsInLineView in b) view.hideLoading()

        a.a(viewCommand)
    }

    override fun showLoading() {
        val viewCommand = ShowLoadingCommand()
        a.b(viewCommand)

        if (g()) return

        for (view: ChampsInLineView in b) view.showLoading()

        a.a(viewCommand)
    }

    /**
     * In Moxy, AddToEndSingleStrategy drops any queued command of the same class and tag and
     * appends the new one. Repeated calls therefore keep only the latest.
     */
    inner class GoToEventSelectionCommand : ViewCommand<ChampsInLineView>(
        "goToEventSelection",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ChampsInLineView) {
            view.goToEventSelection()
        }
    }

    /**
     * Show and hide are separate command types, so both can stay queued. The one issued last is at
     * the end and is applied last.
     */
    inner class HideEmptyViewCommand : ViewCommand<ChampsInLineView>(
        "hideEmptyView",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ChampsInLineView) {
            view.hideEmptyView()
        }
    }

    inner class HideLoadingCommand : ViewCommand<ChampsInLineView>(
        "hideLoading",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ChampsInLineView) {
            view.hideLoading()
        }
    }

    /**
     * Holds the list reference it was given, and nothing here copies it.
     */
    inner class ShowChampsInLineCommand(val champs: List<LineChamp>) : ViewCommand<ChampsInLineView>(
        "showChampsInLine",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ChampsInLineView) {
            view.showChampsInLine(champs)
        }
    }

    inner class ShowEmptyViewCommand : ViewCommand<ChampsInLineView>(
        "showEmptyView",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ChampsInLineView) {
            view.showEmptyView()
        }
    }

    inner class ShowErrorCommand(val message: String?) : ViewCommand<ChampsInLineView>(
        "showError",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ChampsInLineView) {
            view.showError(message)
        }
    }

    inner class ShowLoadingCommand : ViewCommand<ChampsInLineView>(
        "showLoading",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: ChampsInLineView) {
            view.showLoading()
        }
    }
}
