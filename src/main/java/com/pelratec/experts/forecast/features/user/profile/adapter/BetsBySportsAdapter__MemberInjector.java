/*
 * Sets a BetsBySportsAdapter's sportTimeHelper from a SportTimeHelper looked up in the given
 * Toothpick scope; it is the only field this injector sets.
 */
package com.pelratec.experts.forecast.features.user.profile.adapter;

import com.pelratec.experts.forecast.commons.helper.SportTimeHelper;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class BetsBySportsAdapter__MemberInjector implements MemberInjector<BetsBySportsAdapter> {
  @Override
  public void inject(BetsBySportsAdapter target, Scope scope) {
    target.sportTimeHelper = scope.getInstance(SportTimeHelper.class);
  }
}
