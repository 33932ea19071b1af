/*
 * Toothpick member injector for ChampsInLinePresenter that resolves a PredictionManager and a
 * PreferencesHelper from the given scope and stores them in the presenter's manager and
 * preferencesHelper fields.
 */
package com.pelratec.experts.forecast.features.prediction.create.championships;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;
import com.pelratec.experts.forecast.manager.PredictionManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ChampsInLinePresenter__MemberInjector implements MemberInjector<ChampsInLinePresenter> {
  @Override public void inject(ChampsInLinePresenter target, Scope scope) {
    target.manager = scope.getInstance(PredictionManager.class);
    target.preferencesHelper = scope.getInstance(PreferencesHelper.class);
  }
}
