/*
 * Fills an InfoManager's sportHelper and flagHelper with a SportHelper and a CountryFlagHelper
 * from the given Toothpick scope; SearchPresenter's injector requests an InfoManager from a scope.
 */
package com.pelratec.experts.forecast.manager;

import com.pelratec.experts.forecast.commons.helper.CountryFlagHelper;
import com.pelratec.experts.forecast.commons.helper.SportHelper;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class InfoManager__MemberInjector implements MemberInjector<InfoManager> {
  @Override
  public void inject(InfoManager target, Scope scope) {
    target.sportHelper = scope.getInstance(SportHelper.class);
    target.flagHelper = scope.getInstance(CountryFlagHelper.class);
  }
}
