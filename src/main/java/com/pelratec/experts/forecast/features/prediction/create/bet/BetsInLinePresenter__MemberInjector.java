/*
 * Toothpick member injector for BetsInLinePresenter that resolves a PredictionManager and a
 * PreferencesHelper from the given scope and stores them in the presenter's manager and
 * preferencesHelper fields.
 */
package com.pelratec.experts.forecast.features.prediction.create.bet;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;
import com.pelratec.experts.forecast.manager.PredictionManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class BetsInLinePresenter__MemberInjector implements MemberInjector<BetsInLinePresenter> {
  @Override public void inject(BetsInLinePresenter target, Scope scope) {
    target.manager = scope.getInstance(PredictionManager.class);
    target.preferencesHelper = scope.getInstance(PreferencesHelper.class);
  }
}
