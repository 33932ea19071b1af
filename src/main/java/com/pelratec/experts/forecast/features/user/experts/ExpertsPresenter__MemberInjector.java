/*
 * Fills an ExpertsPresenter's manager, preferencesHelper and cartExtension fields from a Toothpick
 * scope, one getInstance lookup per field type, in that order.
 */
package com.pelratec.experts.forecast.features.user.experts;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;
import com.pelratec.experts.forecast.features.purchase.cart.CartInteractionExtension;
import com.pelratec.experts.forecast.manager.UserManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ExpertsPresenter__MemberInjector implements MemberInjector<ExpertsPresenter> {
  @Override
  public void inject(ExpertsPresenter target, Scope scope) {
    target.manager = scope.getInstance(UserManager.class);
    target.preferencesHelper = scope.getInstance(PreferencesHelper.class);
    // PaymentPresenter and the profile classes also request this same CartInteractionExtension
    // type from their scopes.
    target.cartExtension = scope.getInstance(CartInteractionExtension.class);
  }
}
