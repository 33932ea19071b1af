/*
 * Supplies a ContestDetailsPresenter with its contest manager and preferences helper by asking the
 * given Toothpick scope for each class and storing the result in the matching field.
 */
package com.pelratec.experts.forecast.features.contest.adapter;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;
import com.pelratec.experts.forecast.manager.ContestManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ContestDetailsPresenter__MemberInjector
    implements MemberInjector<ContestDetailsPresenter> {
  @Override public void inject(ContestDetailsPresenter target, Scope scope) {
    target.manager = scope.getInstance(ContestManager.class);
    target.preferencesHelper = scope.getInstance(PreferencesHelper.class);
  }
}
