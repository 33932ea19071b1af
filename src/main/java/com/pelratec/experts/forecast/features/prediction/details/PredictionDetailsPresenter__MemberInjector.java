/*
 * Toothpick member injector for PredictionDetailsPresenter that resolves a PredictionManager and a
 * PreferencesHelper from the given scope and assigns them to the presenter's predictionManager and
 * preferencesHelper fields.
 */
package com.pelratec.experts.forecast.features.prediction.details;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;
import com.pelratec.experts.forecast.manager.PredictionManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PredictionDetailsPresenter__MemberInjector implements MemberInjector<PredictionDetailsPresenter> {
  @Override public void inject(PredictionDetailsPresenter target, Scope scope) {
    target.predictionManager = scope.getInstance(PredictionManager.class);
    target.preferencesHelper = scope.getInstance(PreferencesHelper.class);
  }
}
