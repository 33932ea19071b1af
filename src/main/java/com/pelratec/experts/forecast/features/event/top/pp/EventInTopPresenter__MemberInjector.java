/*
 * Injects an EventInTopPresenter with four dependencies (event manager, cart interaction
 * extension, preferences helper and sport helper), each obtained by class from the Toothpick scope
 * and assigned directly.
 */
package com.pelratec.experts.forecast.features.event.top.pp;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;
import com.pelratec.experts.forecast.commons.helper.SportHelper;
import com.pelratec.experts.forecast.features.purchase.cart.CartInteractionExtension;
import com.pelratec.experts.forecast.manager.EventManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class EventInTopPresenter__MemberInjector
    implements MemberInjector<EventInTopPresenter> {
  /**
   * The fields are filled one after another, so an exception from any lookup leaves the later
   * fields unassigned.
   */
  @Override public void inject(EventInTopPresenter target, Scope scope) {
    target.eventManager = scope.getInstance(EventManager.class);
    target.cartExtension = scope.getInstance(CartInteractionExtension.class);
    target.prefHelper = scope.getInstance(PreferencesHelper.class);
    target.sportHelper = scope.getInstance(SportHelper.class);
  }
}
