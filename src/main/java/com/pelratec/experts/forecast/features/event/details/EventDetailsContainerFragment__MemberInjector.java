/*
 * Gives an EventDetailsContainerFragment its event details extension, taken by class from the
 * Toothpick scope passed to inject and assigned straight to the fragment's field.
 */
package com.pelratec.experts.forecast.features.event.details;

import com.pelratec.experts.forecast.features.event.details.helper.EventDetailsExtension;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class EventDetailsContainerFragment__MemberInjector
    implements MemberInjector<EventDetailsContainerFragment> {
  @Override public void inject(EventDetailsContainerFragment target, Scope scope) {
    target.detailsExtension = scope.getInstance(EventDetailsExtension.class);
  }
}
