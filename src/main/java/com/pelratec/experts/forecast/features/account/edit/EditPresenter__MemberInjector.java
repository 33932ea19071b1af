/*
 * Sets EditPresenter's preferencesHelper and accountManager fields to the PreferencesHelper and
 * AccountManager instances that the given Toothpick scope resolves, ready before the presenter
 * uses them.
 */
package com.pelratec.experts.forecast.features.account.edit;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;
import com.pelratec.experts.forecast.manager.AccountManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class EditPresenter__MemberInjector implements MemberInjector<EditPresenter> {
  @Override public void inject(EditPresenter target, Scope scope) {
    target.preferencesHelper = scope.getInstance(PreferencesHelper.class);
    target.accountManager = scope.getInstance(AccountManager.class);
  }
}
