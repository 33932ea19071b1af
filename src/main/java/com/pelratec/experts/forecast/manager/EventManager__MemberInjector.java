/*
 * Sets an EventManager's sportHelper and flagHelper from a Toothpick scope, resolving SportHelper
 * before CountryFlagHelper and assigning each result directly to the field.
 */
package com.pelratec.experts.forecast.manager;

import com.pelratec.experts.forecast.commons.helper.CountryFlagHelper;
import com.pelratec.experts.forecast.commons.helper.SportHelper;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class EventManager__MemberInjector implements MemberInjector<EventManager> {
  @Override
  public void inject(EventManager target, Scope scope) {
    target.sportHelper = scope.getInstance(SportHelper.class);
    target.flagHelper = scope.getInstance(CountryFlagHelper.class);
  }
}
