/*
 * Sets the sport time helper field of an EventDetailsExtension to the instance the given Toothpick
 * scope resolves for that class.
 */
package com.pelratec.experts.forecast.features.event.details.helper;

import com.pelratec.experts.forecast.commons.helper.SportTimeHelper;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class EventDetailsExtension__MemberInjector
    implements MemberInjector<EventDetailsExtension> {
  @Override public void inject(EventDetailsExtension target, Scope scope) {
    target.sportTimeHelper = scope.getInstance(SportTimeHelper.class);
  }
}
