/*
 * Fills an EventDetailsFragment with a preferences helper and an event details extension,
 * resolving each by class in the given Toothpick scope and writing it directly into the fragment.
 */
package com.pelratec.experts.forecast.features.event.details;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;
import com.pelratec.experts.forecast.features.event.details.helper.EventDetailsExtension;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class EventDetailsFragment__MemberInjector
    implements MemberInjector<EventDetailsFragment> {
  @Override public void inject(EventDetailsFragment target, Scope scope) {
    target.preferencesHelper = scope.getInstance(PreferencesHelper.class);
    target.detailsExtension = scope.getInstance(EventDetailsExtension.class);
  }
}
