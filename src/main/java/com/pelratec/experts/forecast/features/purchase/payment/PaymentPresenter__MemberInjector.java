/*
 * Fills the four dependency fields of a PaymentPresenter by asking the given Toothpick scope for
 * one instance of each field's type, assigning them in the order written.
 */
package com.pelratec.experts.forecast.features.purchase.payment;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;
import com.pelratec.experts.forecast.features.purchase.cart.CartInteractionExtension;
import com.pelratec.experts.forecast.manager.PaymentManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PaymentPresenter__MemberInjector implements MemberInjector<PaymentPresenter> {
  @Override
  public void inject(PaymentPresenter target, Scope scope) {
    // If a lookup throws, fields assigned before it keep their values and later ones stay unset.
    target.paymentHelper = scope.getInstance(PaymentHelper.class);
    target.paymentManager = scope.getInstance(PaymentManager.class);
    target.cartInteractionExtension = scope.getInstance(CartInteractionExtension.class);
    target.prefHelper = scope.getInstance(PreferencesHelper.class);
  }
}
