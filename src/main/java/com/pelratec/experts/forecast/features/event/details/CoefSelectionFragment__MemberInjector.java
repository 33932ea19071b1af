/*
 * Sets the single preferences helper field of a CoefSelectionFragment to the instance the given
 * Toothpick scope returns for that class.
 */
package com.pelratec.experts.forecast.features.event.details;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CoefSelectionFragment__MemberInjector
    implements MemberInjector<CoefSelectionFragment> {
  @Override public void inject(CoefSelectionFragment target, Scope scope) {
    target.prefHelper = scope.getInstance(PreferencesHelper.class);
  }
}
