/*
 * Fills the preferencesHelper field of an RxBaseActivity with the PreferencesHelper instance that
 * the given Toothpick scope resolves, so the activity can use it after injection.
 */
package com.pelratec.experts.forecast.commons.ui;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RxBaseActivity__MemberInjector implements MemberInjector<RxBaseActivity> {
  @Override public void inject(RxBaseActivity target, Scope scope) {
    target.preferencesHelper = scope.getInstance(PreferencesHelper.class);
  }
}
