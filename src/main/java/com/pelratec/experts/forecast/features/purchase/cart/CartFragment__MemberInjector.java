/*
 * Toothpick member injector for CartFragment that fills three fields from the given scope: a
 * progress dialog helper, a user bonus helper and a PreferencesHelper stored as prefHelper.
 */
package com.pelratec.experts.forecast.features.purchase.cart;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;
import com.pelratec.experts.forecast.commons.ui.dialog.ProgressDialogHelper;
import com.pelratec.experts.forecast.features.user.bonus.UserBonusHelper;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CartFragment__MemberInjector implements MemberInjector<CartFragment> {
  @Override public void inject(CartFragment target, Scope scope) {
    // Assigned in order; if a lookup throws, the fields after it remain unset.
    target.progressDialogHelper = scope.getInstance(ProgressDialogHelper.class);
    target.bonusHelper = scope.getInstance(UserBonusHelper.class);
    target.prefHelper = scope.getInstance(PreferencesHelper.class);
  }
}
