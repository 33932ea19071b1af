/*
 * Fills a UserProfilePresenter's manager, preferencesHelper and cartExt fields from a Toothpick
 * scope in that order.
 */
package com.pelratec.experts.forecast.features.user.profile;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;
import com.pelratec.experts.forecast.features.purchase.cart.CartInteractionExtension;
import com.pelratec.experts.forecast.manager.UserManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class UserProfilePresenter__MemberInjector implements MemberInjector<UserProfilePresenter> {
  @Override
  public void inject(UserProfilePresenter target, Scope scope) {
    target.manager = scope.getInstance(UserManager.class);
    target.preferencesHelper = scope.getInstance(PreferencesHelper.class);
    // The field here is named cartExt, unlike cartExtension in the profile fragments, so a rename
    // on either side must be matched in the injector that assigns it.
    target.cartExt = scope.getInstance(CartInteractionExtension.class);
  }
}
