/*
 * Sets a SearchPresenter's manager and prefHelper fields from a Toothpick scope, assigning them
 * directly, so both fields must not be private.
 */
package com.pelratec.experts.forecast.features.search.pp;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;
import com.pelratec.experts.forecast.manager.InfoManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class SearchPresenter__MemberInjector implements MemberInjector<SearchPresenter> {
  @Override
  public void inject(SearchPresenter target, Scope scope) {
    target.manager = scope.getInstance(InfoManager.class);
    target.prefHelper = scope.getInstance(PreferencesHelper.class);
  }
}
