/*
 * The library obtains UserSalesPresenter through createPresenter, which takes it from the
 * fragment's Toothpick scope. When the view is created, the fragment points the presenter at
 * itself and starts loadUserSales. The presenter then calls back showSales, showEmptyView or
 * hideEmptyView, and each showSales call installs a new UserSalesAdapter.
 */
package com.pelratec.experts.forecast.features.user.sales

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.hide
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.commons.mvp.PresenterFragment
import com.pelratec.experts.forecast.model.UserSaleItem
import kotlinx.android.synthetic.main.fr_user_sales.*

/**
 * The sales tab of a kapper's own profile: one row per sold subscription.
 */
class UserSalesFragment : PresenterFragment(), UserSalesView {

    @InjectPresenter
    lateinit var presenter: UserSalesPresenter

    @ProvidePresenter
    fun createPresenter(): UserSalesPresenter {
        // The view is set before returning because the presenter calls its lateinit view directly.
        val presenter = getOrOpenScope().getInstance(UserSalesPresenter::class.java)
        presenter.view = this
        return presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fr_user_sales, container, false)
    }

    override fun initViews() {
        sales_list.setHasFixedSize(true)
        // setHasFixedSize tells RecyclerView that changes in the adapter's contents do not change
        // the list's own size. The linear layout manager shows the sales as a vertical list.
        sales_list.layoutManager = LinearLayoutManager(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view is assigned again here because the library can reuse a presenter created for an
        // earlier fragment instance without calling createPresenter. Without this, the presenter
        // would keep talking to the old fragment.
        presenter.view = this
        // Loading starts on every view creation, so returning to this fragment or recreating its
        // view requests the sales again.
        presenter.loadUserSales()
    }

    override fun showSales(data: List<UserSaleItem>) {
        // A new adapter replaces the whole list on each result, with no comparison against the
        // rows already shown.
        sales_list.adapter = UserSalesAdapter(data)
    }

    override fun showEmptyView() {
        sales_empty_view.show()
    }

    override fun hideEmptyView() {
        sales_empty_view.hide()
    }

    // Exposes the same presenter instance to PresenterFragment under its base type.
    override fun getBasePresenter(): BasePresenter<*> = presenter

    companion object {
        fun newInstance(): UserSalesFragment = UserSalesFragment()
    }
}
