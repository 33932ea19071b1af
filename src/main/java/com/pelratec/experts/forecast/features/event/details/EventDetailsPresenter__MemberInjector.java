/*
 * Assigns an EventDetailsPresenter its event manager, resolved by class from the Toothpick scope
 * passed in, as the only field this injector sets.
 */
package com.pelratec.experts.forecast.features.event.details;

import com.pelratec.experts.forecast.manager.EventManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class EventDetailsPresenter__MemberInjector
    implements MemberInjector<EventDetailsPresenter> {
  @Override public void inject(EventDetailsPresenter target, Scope scope) {
    target.eventManager = scope.getInstance(EventManager.class);
  }
}
