/*
 * Injects a KushFirebaseInstanceIDService with an AccountManager and a PreferencesHelper taken
 * from a Toothpick scope, assigning accountManager first; a failing lookup of the second leaves
 * only the first field set.
 */
package com.pelratec.experts.forecast.features.services.push;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;
import com.pelratec.experts.forecast.manager.AccountManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class KushFirebaseInstanceIDService__MemberInjector implements MemberInjector<KushFirebaseInstanceIDService> {
  @Override
  public void inject(KushFirebaseInstanceIDService target, Scope scope) {
    target.accountManager = scope.getInstance(AccountManager.class);
    target.preferencesHelper = scope.getInstance(PreferencesHelper.class);
  }
}
