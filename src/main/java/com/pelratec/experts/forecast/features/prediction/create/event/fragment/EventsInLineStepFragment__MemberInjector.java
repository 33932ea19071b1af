/*
 * Toothpick member injector for EventsInLineStepFragment that sets the fragment's
 * preferencesHelper field to the PreferencesHelper instance returned by the scope passed to
 * inject.
 */
package com.pelratec.experts.forecast.features.prediction.create.event.fragment;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class EventsInLineStepFragment__MemberInjector implements MemberInjector<EventsInLineStepFragment> {
  @Override public void inject(EventsInLineStepFragment target, Scope scope) {
    target.preferencesHelper = scope.getInstance(PreferencesHelper.class);
  }
}
