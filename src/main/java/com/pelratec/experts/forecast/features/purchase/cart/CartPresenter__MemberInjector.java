/*
 * Toothpick member injector for CartPresenter that resolves five dependencies from one scope into
 * its fields: the preferences helper, the cart and user managers, the cart interaction extension
 * and the Firebase event logger.
 */
package com.pelratec.experts.forecast.features.purchase.cart;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;
import com.pelratec.experts.forecast.commons.log.FirebaseEventLogger;
import com.pelratec.experts.forecast.manager.CartManager;
import com.pelratec.experts.forecast.manager.UserManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CartPresenter__MemberInjector implements MemberInjector<CartPresenter> {
  @Override public void inject(CartPresenter target, Scope scope) {
    target.preferencesHelper = scope.getInstance(PreferencesHelper.class);
    target.manager = scope.getInstance(CartManager.class);
    target.uManager = scope.getInstance(UserManager.class);
    // CartInteractionExtension lives in this same package, so it is used here without an import.
    target.cartInteractionExtension = scope.getInstance(CartInteractionExtension.class);
    target.logger = scope.getInstance(FirebaseEventLogger.class);
  }
}
