/*
 * Toothpick member injector for PredictionCommonFragment that sets its prefHelper field from the
 * scope; the injectors of subclasses reuse it to fill that inherited field.
 */
package com.pelratec.experts.forecast.features.prediction.feed.common;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PredictionCommonFragment__MemberInjector implements MemberInjector<PredictionCommonFragment> {
  @Override public void inject(PredictionCommonFragment target, Scope scope) {
    target.prefHelper = scope.getInstance(PreferencesHelper.class);
  }
}
