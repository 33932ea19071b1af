/*
 * Loads and saves the current user's profile through AccountManager, keyed by the user hash stored
 * in PreferencesHelper, and reports progress and results to an EditView. Each request subscribes
 * on the io scheduler and delivers on the main thread. Its disposable is added to the presenter's
 * shared container. A successful save starts a fresh load, so the screen and the stored avatar
 * reflect what getAccountDetails returns.
 */
package com.pelratec.experts.forecast.features.account.edit

import com.arellomobile.mvp.InjectViewState
import com.pelratec.experts.forecast.PredictionLeagueApp
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.manager.AccountManager
import com.pelratec.experts.forecast.model.User
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

@InjectViewState
class EditPresenter : BasePresenter<EditView>() {

    @Inject
    lateinit var preferencesHelper: PreferencesHelper


    @Inject
    lateinit var accountManager: AccountManager

    /**
     * Must be assigned before either public method runs, because every callback below calls it
     * directly.
     */
    lateinit var view: EditView

    private fun loadUserInfo(hash: String) {
        val disposable = accountManager.getAccountDetails(hash)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view.hideLoading() }
                .doOnSubscribe { view.showLoading() }
                .subscribe({ user: User ->
                    view.showUserInfo(user)
                    val context = PredictionLeagueApp.sAppContext
                    // After each successful load, the avatar is written to preferences, including
                    // the reload that follows a save.
                    preferencesHelper.setUserAvatar(user?.avatar, context)

                }, { e ->
                    e.printStackTrace()
                    Logger.e("Error during getUserPersonalInfo request %s", Unit)
                    view.showError()
                })

        getDisposables.add(disposable)
    }

    private fun saveUserPersonalInfo(info: User, avatarBytes: String?, hash: String) {
        val disposable = accountManager.saveUserDetails(info, avatarBytes, hash)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { view.hideLoading() }
                .doOnSubscribe { view.showLoading() }
                .subscribe({
                    // Reloads, so the view receives the saved values as getAccountDetails now
                    // returns them.
                    loadUserInfo(hash)
                    view.showSuccessResultDialog()
                }, {
                    view.showErrorResultDialog()
                })

        getDisposables.add(disposable)
    }

    fun saveUserInfo(info: User, avatarBytes: String?) {
        // With no stored hash, nothing happens: no request, no loading indicator and no dialog.
        preferencesHelper.userHash?.let { saveUserPersonalInfo(info, avatarBytes, it) }
    }

    fun loadCurrentUserInfo() {
        preferencesHelper.userHash?.let { loadUserInfo(it) }
    }
}
