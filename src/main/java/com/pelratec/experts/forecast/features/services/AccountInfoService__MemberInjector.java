/*
 * Sets an AccountInfoService's accountManager and preferencesHelper fields from instances looked
 * up in a Toothpick scope, in that order, writing the fields directly rather than through setters.
 */
package com.pelratec.experts.forecast.features.services;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;
import com.pelratec.experts.forecast.manager.AccountManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class AccountInfoService__MemberInjector implements MemberInjector<AccountInfoService> {
  @Override
  public void inject(AccountInfoService target, Scope scope) {
    target.accountManager = scope.getInstance(AccountManager.class);
    target.preferencesHelper = scope.getInstance(PreferencesHelper.class);
  }
}
