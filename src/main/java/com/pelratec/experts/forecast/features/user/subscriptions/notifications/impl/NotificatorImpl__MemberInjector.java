/*
 * Gives a NotificatorImpl its api, a PredictionApi, and its prefHelper, a PreferencesHelper, both
 * resolved from the passed Toothpick scope and assigned to the fields in that order.
 */
package com.pelratec.experts.forecast.features.user.subscriptions.notifications.impl;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;
import com.pelratec.experts.forecast.data.api.PredictionApi;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class NotificatorImpl__MemberInjector implements MemberInjector<NotificatorImpl> {
  @Override
  public void inject(NotificatorImpl target, Scope scope) {
    target.api = scope.getInstance(PredictionApi.class);
    target.prefHelper = scope.getInstance(PreferencesHelper.class);
  }
}
