/*
 * Toothpick member injector for CartStepPresenter that fills four fields from one scope: the
 * prediction and account managers, the preferences helper and the Firebase event logger.
 */
package com.pelratec.experts.forecast.features.prediction.create.cart;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;
import com.pelratec.experts.forecast.commons.log.FirebaseEventLogger;
import com.pelratec.experts.forecast.manager.AccountManager;
import com.pelratec.experts.forecast.manager.PredictionManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CartStepPresenter__MemberInjector implements MemberInjector<CartStepPresenter> {
  @Override public void inject(CartStepPresenter target, Scope scope) {
    // Lookups run top to bottom, so if one of them throws, every field assigned after it is left
    // unset on the target.
    target.manager = scope.getInstance(PredictionManager.class);
    target.accManager = scope.getInstance(AccountManager.class);
    target.preferencesHelper = scope.getInstance(PreferencesHelper.class);
    target.logger = scope.getInstance(FirebaseEventLogger.class);
  }
}
