/*
 * Fetches pages of articles from InfoManager on the IO scheduler and hands each result to the view
 * on the main thread, wrapped in showLoading and hideLoading. The view field must be set before
 * loadArticles runs, which the fragment does.
 */
package com.pelratec.experts.forecast.features.home.press

import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.manager.InfoManager
import com.pelratec.experts.forecast.model.Article
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class PressPresenter : BasePresenter<PressCenterView>() {

    lateinit var view: PressCenterView

    /**
     * Page index sent to InfoManager, starting at 0. It advances only after a non-null result, so
     * a null result or an error retries the same page on the next call.
     */
    private var page = 0

    @Inject
    lateinit var manager: InfoManager

    private var articles: MutableList<Article> = mutableListOf()

    // A full page of 10 articles means more may follow.
    private fun isFullPage(result: List<Article>?): Boolean {
        return result != null && result.isNotEmpty() && result.size == 10
    }

    fun loadArticles() {
        println("page = $page")
        val disposable = manager.getArticleList(page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { view.hideLoading() }
            .doOnSubscribe { view.showLoading() }
            .subscribe({
                view.hideEmptyView()
                if (it == null) {
                    view.showEmptyView()
                } else {
                    page++
                    view.showPressList(it, isFullPage(it))
                }
            }, { view.showError() })
        getDisposables.add(disposable)
    }

}
