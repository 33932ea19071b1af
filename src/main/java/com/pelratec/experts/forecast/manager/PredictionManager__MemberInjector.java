/*
 * Fills a PredictionManager's preferencesHelper, sportHelper and flagHelper from a Toothpick
 * scope, one getInstance call per field type, in that order, writing straight into the fields,
 * which therefore must be visible within this package.
 */
package com.pelratec.experts.forecast.manager;

import com.pelratec.experts.forecast.commons.helper.CountryFlagHelper;
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;
import com.pelratec.experts.forecast.commons.helper.SportHelper;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PredictionManager__MemberInjector implements MemberInjector<PredictionManager> {
  @Override
  public void inject(PredictionManager target, Scope scope) {
    target.preferencesHelper = scope.getInstance(PreferencesHelper.class);
    target.sportHelper = scope.getInstance(SportHelper.class);
    target.flagHelper = scope.getInstance(CountryFlagHelper.class);
  }
}
