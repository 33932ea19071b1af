/*
 * Fills a UserProfileCommonFragment's cartExtension and ph fields from a Toothpick scope, asking
 * for a CartInteractionExtension and then a PreferencesHelper; both fields are written directly,
 * so neither may be private.
 */
package com.pelratec.experts.forecast.features.user.profile.fragment;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;
import com.pelratec.experts.forecast.features.purchase.cart.CartInteractionExtension;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class UserProfileCommonFragment__MemberInjector implements MemberInjector<UserProfileCommonFragment> {
  @Override
  public void inject(UserProfileCommonFragment target, Scope scope) {
    target.cartExtension = scope.getInstance(CartInteractionExtension.class);
    target.ph = scope.getInstance(PreferencesHelper.class);
  }
}
