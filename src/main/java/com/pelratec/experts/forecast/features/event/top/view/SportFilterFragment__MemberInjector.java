/*
 * Sets the ph field of a SportFilterFragment to the preferences helper instance resolved by class
 * from the given Toothpick scope.
 */
package com.pelratec.experts.forecast.features.event.top.view;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SportFilterFragment__MemberInjector
    implements MemberInjector<SportFilterFragment> {
  @Override public void inject(SportFilterFragment target, Scope scope) {
    target.ph = scope.getInstance(PreferencesHelper.class);
  }
}
