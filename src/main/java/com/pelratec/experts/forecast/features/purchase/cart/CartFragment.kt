package com.pelratec.experts.forecast.features.purchase.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.formatWithPrimaryMark
import com.pelratec.experts.forecast.commons.extensions.hide
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.commons.mvp.PresenterFragment
import com.pelratec.experts.forecast.commons.ui.dialog.DialogHelper
import com.pelratec.experts.forecast.commons.ui.dialog.ProgressDialogHelper
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.features.purchase.cart.adapter.PurchaseCartItemAdapter
import com.pelratec.experts.forecast.features.purchase.payment.PaymentPresenter
import com.pelratec.experts.forecast.features.purchase.payment.PaymentView
import com.pelratec.experts.forecast.features.user.bonus.UserBonusHelper
import com.pelratec.experts.forecast.features.user.rates.OnSubscriptionItemClick
import com.pelratec.experts.forecast.features.user.rates.UserRatesAdapter
import com.pelratec.experts.forecast.model.PaymentStatus
import com.pelratec.experts.forecast.model.PurchasesItem
import com.pelratec.experts.forecast.model.Subscription
import com.pelratec.experts.forecast.model.UserBonus
import kotlinx.android.synthetic.main.fr_cart.*
import predictions.payment.PaymentProvider

/**
 * The cart screen: the expert subscription in the cart, its rates (periods), a promo code, the
 * subtotal and the user's bonus card. Choosing a rate re-adds the expert with that period; the row
 * menu removes the item. Pay hands the payment provider's token to PaymentPresenter, which creates
 * the payment and polls its status behind the progress dialog.
 */
class CartFragment : PresenterFragment(), CartView, PaymentView, PurchaseCartItemAdapter.OnCartItemClick,
    OnSubscriptionItemClick {

    lateinit var progressDialogHelper: ProgressDialogHelper
    lateinit var bonusHelper: UserBonusHelper
    lateinit var prefHelper: PreferencesHelper

    @InjectPresenter
    lateinit var presenter: CartPresenter

    @InjectPresenter
    lateinit var paymentPresenter: PaymentPresenter

    private val cartAdapter = PurchaseCartItemAdapter()

    @ProvidePresenter
    fun providePresenter(): CartPresenter {
        // The view is set before returning because the presenter calls its lateinit view directly.
        return getOrOpenScope().getInstance(CartPresenter::class.java).also {
            it.view = this
        }
    }

    @ProvidePresenter
    fun providePaymentPresenter(): PaymentPresenter {
        return getOrOpenScope().getInstance(PaymentPresenter::class.java).also {
            it.view = this
        }
    }

    override fun getBasePresenter(): BasePresenter<*> = presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fr_cart, container, false)

    override fun initViews() {
        requireMainActivity().showSubscriptionToolbar()
        cart_list.layoutManager = LinearLayoutManager(requireContext())
        cart_rates_list.layoutManager = LinearLayoutManager(requireContext())
        cart_promo_btn.setOnClickListener {
            presenter.checkPromoCode(cart_promo_edit.text.toString())
        }
        cart_pay_btn.setOnClickListener {
            paymentPresenter.sendPaymentToken(PaymentProvider.tokenize(), cart_promo_edit.text.toString())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.view = this
        paymentPresenter.view = this
        // Without an account there is no cart on the server.
        if (prefHelper.hasUserHash()) {
            presenter.retrieveCart()
            presenter.retrieveUserBonusStatus()
        } else {
            showEmptyView()
        }
    }

    override fun showCartContent(cart: Subscription) {
        hideEmptyView()
        cartAdapter.setItems(requireContext(), presenter.currentCart().content, this)
        // Attached once it has items: the adapter's list is lateinit.
        cart_list.adapter = cartAdapter
    }

    override fun showUserRates(items: List<PurchasesItem>?) {
        // The rate whose period equals the cart item's length starts checked.
        items?.forEach { it.isSelected = it.pocket == presenter.length }
        cart_rates_list.adapter = UserRatesAdapter(items ?: emptyList(), requireContext(), this)
    }

    override fun updateSubTotalInfo(item: Subscription) {
        cart_sum_text.text = (item.sum ?: 0).toString().formatWithPrimaryMark(requireContext())
        cart_discount_text.text = (item.discount ?: 0).toString().formatWithPrimaryMark(requireContext())
    }

    override fun showUserBonusCard(bonus: UserBonus?) {
        bonus?.let {
            bonusHelper.setCardIconAsync(it.cardStatus.imageId, requireView())
            bonusHelper.bindCardStatusText(it.cardStatus, requireView(), it.nextPurchaseNum)
            bonusHelper.bindCardDiscount(it.cardStatus, it.discount, requireView())
        }
    }

    override fun removeItemFromCart(position: Int, items: MutableList<Subscription>?) {
        if (items.isNullOrEmpty()) {
            showEmptyView()
        } else {
            cartAdapter.setItems(requireContext(), items, this)
            // The rates and subtotal belong to the new first item. Re-adding it with its period, as
            // choosing a rate does, loads the cart again once the server has answered: a round trip
            // after the removal, which is sent without waiting for its answer.
            presenter.reAddItemToCart(items[0].kapperId, items[0].length ?: presenter.length)
        }
    }

    override fun showEmptyView() {
        cart_content.hide()
        cart_empty_view.show()
    }

    override fun hideEmptyView() {
        cart_empty_view.hide()
        cart_content.show()
    }

    override fun updateViewWithPromoCodeInfo(item: Subscription) {
        updateSubTotalInfo(item)
    }

    override fun onItemClick(cartItem: Subscription) {
        presenter.removeFirstItem()
    }

    override fun onSubscriptionSelected(subscription: PurchasesItem) {
        presenter.reAddItemToCart(presenter.getFirstKapperId(), subscription.pocket)
    }

    override fun start3DSVerification(confirmationUrl: String) {
        ApplicationNavigator.openUrl(requireContext(), confirmationUrl)
    }

    override fun gotoPaymentResultScreen(status: PaymentStatus, message: String?) {
        presenter.reportPaymentStatus(status)
        // The presenter has cleared the cart when the payment succeeded.
        if (status == PaymentStatus.SUCCEEDED) showEmptyView()
        val text = getString(if (status == PaymentStatus.SUCCEEDED) R.string.purchases_payment_succeeded
            else R.string.purchases_payment_not_completed)
        DialogHelper.showInfoDialog(this, getString(R.string.purchases_payment_title), message ?: text)
    }

    override fun processPaymentCancellation(messageId: Int?) {
        // An unknown cancellation code comes as -1 (CancellationStatus.getStrIdByCode).
        val reason = if (messageId == null || messageId == -1) R.string.yoo_cancel_general_decline else messageId
        DialogHelper.showInfoDialog(this, getString(R.string.purchases_payment_title), getString(reason))
    }

    override fun processPaymentTokenError() {
        DialogHelper.showInfoDialog(this, getString(R.string.purchases_payment_title), getString(R.string.app_err_fatal))
    }

    override fun showBlockingDialog() {
        progressDialogHelper.show(getString(R.string.purchases_payment_progress), getString(R.string.purchases_payment_title)).show()
    }

    override fun dismissBlockingDialog() = progressDialogHelper.dismiss()

    override fun hideBlockingDialog() = progressDialogHelper.hide()

    override fun increaseDialogProgress() = progressDialogHelper.sendProgressUpdate()
}
