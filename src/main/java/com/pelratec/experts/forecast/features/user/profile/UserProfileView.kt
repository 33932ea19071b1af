/*
 * Declares the profile screen calls, on top of BaseView, that UserProfileView$$State records and
 * replays for attached views.
 */
package com.pelratec.experts.forecast.features.user.profile

import com.pelratec.experts.forecast.commons.mvp.BaseView
import com.pelratec.experts.forecast.model.PurchasesItem
import com.pelratec.experts.forecast.model.User

interface UserProfileView : BaseView{
    fun updateViewAfterFriendAddition()
    fun onUserAccountBroken()
    fun setUserMainInfo(data: User)
    fun addRateToCart(rate: PurchasesItem)
    fun showComplaintAcceptedMsg()
    fun showComplaintNotAcceptedMsg()
}
