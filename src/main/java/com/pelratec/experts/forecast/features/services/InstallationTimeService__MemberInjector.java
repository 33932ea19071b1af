/*
 * Gives an InstallationTimeService its logger and preferencesHelper by resolving a
 * FirebaseEventLogger and a PreferencesHelper from the passed Toothpick scope and assigning them
 * straight to the target's fields.
 */
package com.pelratec.experts.forecast.features.services;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;
import com.pelratec.experts.forecast.commons.log.FirebaseEventLogger;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class InstallationTimeService__MemberInjector implements MemberInjector<InstallationTimeService> {
  @Override
  public void inject(InstallationTimeService target, Scope scope) {
    target.logger = scope.getInstance(FirebaseEventLogger.class);
    target.preferencesHelper = scope.getInstance(PreferencesHelper.class);
  }
}
