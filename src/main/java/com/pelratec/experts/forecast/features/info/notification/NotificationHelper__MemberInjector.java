/*
 * Toothpick member injector for NotificationHelper that fills its infoManager and
 * preferencesHelper fields by resolving each type by class from the scope passed to inject.
 */
package com.pelratec.experts.forecast.features.info.notification;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;
import com.pelratec.experts.forecast.manager.InfoManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class NotificationHelper__MemberInjector implements MemberInjector<NotificationHelper> {
  @Override public void inject(NotificationHelper target, Scope scope) {
    // Assignments run in order, so if a lookup throws, the fields after it stay unset on the
    // target.
    target.infoManager = scope.getInstance(InfoManager.class);
    target.preferencesHelper = scope.getInstance(PreferencesHelper.class);
  }
}
