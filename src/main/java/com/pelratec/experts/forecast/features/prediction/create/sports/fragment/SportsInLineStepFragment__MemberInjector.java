/*
 * Toothpick member injector for SportsInLineStepFragment that sets the fragment's
 * preferencesHelper field to the PreferencesHelper instance returned by the scope passed to
 * inject.
 */
package com.pelratec.experts.forecast.features.prediction.create.sports.fragment;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SportsInLineStepFragment__MemberInjector implements MemberInjector<SportsInLineStepFragment> {
  @Override public void inject(SportsInLineStepFragment target, Scope scope) {
    target.preferencesHelper = scope.getInstance(PreferencesHelper.class);
  }
}
