/*
 * Sets a UserManager's flagHelper and sportHelper from a scope; UserManager__Factory builds the
 * manager with a PredictionApi first, then calls this with the root scope.
 */
package com.pelratec.experts.forecast.manager;

import com.pelratec.experts.forecast.commons.helper.CountryFlagHelper;
import com.pelratec.experts.forecast.commons.helper.SportHelper;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class UserManager__MemberInjector implements MemberInjector<UserManager> {
  @Override
  public void inject(UserManager target, Scope scope) {
    target.flagHelper = scope.getInstance(CountryFlagHelper.class);
    target.sportHelper = scope.getInstance(SportHelper.class);
  }
}
