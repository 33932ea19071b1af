/*
 * Gives a UserFriendsAndSsPresenter a UserManager in manager and a PreferencesHelper in
 * preferencesHelper, both obtained from the Toothpick scope passed to inject and assigned without
 * any null check.
 */
package com.pelratec.experts.forecast.features.user.subscriptions;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;
import com.pelratec.experts.forecast.manager.UserManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class UserFriendsAndSsPresenter__MemberInjector implements MemberInjector<UserFriendsAndSsPresenter> {
  @Override
  public void inject(UserFriendsAndSsPresenter target, Scope scope) {
    target.manager = scope.getInstance(UserManager.class);
    target.preferencesHelper = scope.getInstance(PreferencesHelper.class);
  }
}
