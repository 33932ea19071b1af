/*
 * Contract for a sales screen, which either shows a list of sale items or shows and hides an
 * empty-state placeholder.
 */
package com.pelratec.experts.forecast.features.user.sales

import com.pelratec.experts.forecast.commons.mvp.BaseView
import com.pelratec.experts.forecast.model.UserSaleItem

interface UserSalesView : BaseView {

    fun showSales(data: List<UserSaleItem>)

    fun showEmptyView()

    fun hideEmptyView()
}
