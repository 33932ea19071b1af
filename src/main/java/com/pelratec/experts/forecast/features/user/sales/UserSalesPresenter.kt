/*
 * Requests sales for the stored user hash through UserManager on the io scheduler and delivers
 * them on the main thread to the view field that the fragment assigns. That field must be set
 * before loadUserSales runs, or the lateinit access throws. The subscription is added to the base
 * presenter's disposables.
 */
package com.pelratec.experts.forecast.features.user.sales

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.manager.UserManager
import com.pelratec.experts.forecast.model.UserSaleItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

/**
 * Loads the signed-in kapper's sales; an empty or failed result shows the empty view.
 */
class UserSalesPresenter : BasePresenter<UserSalesView>() {

    lateinit var view: UserSalesView

    @Inject
    lateinit var manager: UserManager

    @Inject
    lateinit var preferencesHelper: PreferencesHelper

    fun loadUserSales() {
        // Without a stored user hash nothing is requested and the view stays unchanged.
        val userHash = preferencesHelper.userHash ?: return

        // Each call builds and subscribes a new chain, so calling loadUserSales twice starts two
        // requests.
        manager.getUserSalesInfo(userHash)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // doFinally runs after success, error or disposal, so the loading indicator is
                // hidden in every outcome.
                view.hideLoading()
            }
            .doOnSubscribe {
                // doOnSubscribe sits after subscribeOn, so it runs on the calling thread before
                // the request starts. An empty view left over from an earlier load is cleared
                // here.
                view.showLoading()
                view.hideEmptyView()
            }
            .subscribe(
                { data: List<UserSaleItem>? ->
                    if (data == null || data.isEmpty()) {
                        // A null list counts as empty here, just like an empty one.
                        view.showEmptyView()
                    } else {
                        view.showSales(data)
                    }
                },
                {
                    // On failure the error is shown first and the empty view is then displayed in
                    // place of the list.
                    view.showError()
                    view.showEmptyView()
                }
            )
            .apply(getDisposables::add)
    }
}
