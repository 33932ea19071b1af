/*
 * Populates a UserSubscriptionsService's userManager and preferencesHelper from a Toothpick scope;
 * the service holds whatever instances that scope supplies, and each inject call overwrites the
 * previous values.
 */
package com.pelratec.experts.forecast.features.services;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;
import com.pelratec.experts.forecast.manager.UserManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class UserSubscriptionsService__MemberInjector implements MemberInjector<UserSubscriptionsService> {
  @Override
  public void inject(UserSubscriptionsService target, Scope scope) {
    target.userManager = scope.getInstance(UserManager.class);
    target.preferencesHelper = scope.getInstance(PreferencesHelper.class);
  }
}
