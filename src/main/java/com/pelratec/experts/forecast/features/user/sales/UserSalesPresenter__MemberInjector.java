/*
 * Sets a UserSalesPresenter's manager and preferencesHelper by resolving a UserManager and a
 * PreferencesHelper from the given Toothpick scope, manager first.
 */
package com.pelratec.experts.forecast.features.user.sales;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;
import com.pelratec.experts.forecast.manager.UserManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class UserSalesPresenter__MemberInjector implements MemberInjector<UserSalesPresenter> {
  @Override
  public void inject(UserSalesPresenter target, Scope scope) {
    target.manager = scope.getInstance(UserManager.class);
    target.preferencesHelper = scope.getInstance(PreferencesHelper.class);
  }
}
