/*
 * Toothpick member injector for PredictionCommonPresenter that resolves a PredictionManager and a
 * PreferencesHelper from the given scope and assigns them to the presenter's predictionManager and
 * preferencesHelper fields.
 */
package com.pelratec.experts.forecast.features.prediction.feed.common;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;
import com.pelratec.experts.forecast.manager.PredictionManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PredictionCommonPresenter__MemberInjector implements MemberInjector<PredictionCommonPresenter> {
  @Override public void inject(PredictionCommonPresenter target, Scope scope) {
    target.predictionManager = scope.getInstance(PredictionManager.class);
    target.preferencesHelper = scope.getInstance(PreferencesHelper.class);
  }
}
