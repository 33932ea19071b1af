/*
 * Sets a RegisterPresenter's account manager and event logger from a Toothpick scope, resolving
 * each by its class and writing it straight into the presenter's field.
 */
package com.pelratec.experts.forecast.features.account.register;

import com.pelratec.experts.forecast.commons.log.FirebaseEventLogger;
import com.pelratec.experts.forecast.manager.AccountManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class RegisterPresenter__MemberInjector
    implements MemberInjector<RegisterPresenter> {
  @Override public void inject(RegisterPresenter target, Scope scope) {
    target.accountManager = scope.getInstance(AccountManager.class);
    target.logger = scope.getInstance(FirebaseEventLogger.class);
  }
}
