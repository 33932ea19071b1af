/*
 * Injects SettingsFragment by setting its ph field to a PreferencesHelper and its cartExt field to
 * a CartInteractionExtension, both obtained from the supplied Toothpick scope.
 */
package com.pelratec.experts.forecast.features.account.edit;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;
import com.pelratec.experts.forecast.features.purchase.cart.CartInteractionExtension;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SettingsFragment__MemberInjector implements MemberInjector<SettingsFragment> {
  @Override public void inject(SettingsFragment target, Scope scope) {
    target.ph = scope.getInstance(PreferencesHelper.class);
    target.cartExt = scope.getInstance(CartInteractionExtension.class);
  }
}
