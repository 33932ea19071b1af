/*
 * Toothpick member injector for NotificationFragment that looks up a PreferencesHelper in the
 * given scope and stores it in the fragment's preferencesHelper field.
 */
package com.pelratec.experts.forecast.features.info.notification;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class NotificationFragment__MemberInjector implements MemberInjector<NotificationFragment> {
  @Override public void inject(NotificationFragment target, Scope scope) {
    target.preferencesHelper = scope.getInstance(PreferencesHelper.class);
  }
}
