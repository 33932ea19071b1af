/*
 * Sets a UserFriendsUpdatePresenter's manager to a UserManager and its preferencesHelper to a
 * PreferencesHelper, both resolved from the Toothpick scope passed to inject and written directly
 * to the fields.
 */
package com.pelratec.experts.forecast.features.user.friends;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;
import com.pelratec.experts.forecast.manager.UserManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class UserFriendsUpdatePresenter__MemberInjector implements MemberInjector<UserFriendsUpdatePresenter> {
  @Override
  public void inject(UserFriendsUpdatePresenter target, Scope scope) {
    target.manager = scope.getInstance(UserManager.class);
    target.preferencesHelper = scope.getInstance(PreferencesHelper.class);
  }
}
