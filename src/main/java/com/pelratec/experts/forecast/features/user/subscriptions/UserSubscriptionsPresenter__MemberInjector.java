/*
 * Populates a UserSubscriptionsPresenter's manager and preferencesHelper from a Toothpick scope,
 * in the same field order as the other user presenters' injectors, each value taken straight from
 * getInstance.
 */
package com.pelratec.experts.forecast.features.user.subscriptions;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;
import com.pelratec.experts.forecast.manager.UserManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class UserSubscriptionsPresenter__MemberInjector implements MemberInjector<UserSubscriptionsPresenter> {
  @Override
  public void inject(UserSubscriptionsPresenter target, Scope scope) {
    target.manager = scope.getInstance(UserManager.class);
    target.preferencesHelper = scope.getInstance(PreferencesHelper.class);
  }
}
