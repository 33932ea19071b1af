/*
 * Injects a ContestExpertsPresenter with a contest manager, a user manager and a preferences
 * helper, each fetched by class from the Toothpick scope.
 */
package com.pelratec.experts.forecast.features.contest;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;
import com.pelratec.experts.forecast.manager.ContestManager;
import com.pelratec.experts.forecast.manager.UserManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class ContestExpertsPresenter__MemberInjector
    implements MemberInjector<ContestExpertsPresenter> {
  /**
   * The three lookups happen in sequence, so a failing one leaves the fields after it unassigned.
   */
  @Override public void inject(ContestExpertsPresenter target, Scope scope) {
    target.manager = scope.getInstance(ContestManager.class);
    target.userManager = scope.getInstance(UserManager.class);
    target.preferencesHelper = scope.getInstance(PreferencesHelper.class);
  }
}
