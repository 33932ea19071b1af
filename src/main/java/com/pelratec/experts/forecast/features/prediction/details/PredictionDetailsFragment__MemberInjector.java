/*
 * Toothpick member injector for PredictionDetailsFragment that resolves two extension objects from
 * the given scope, one for event details and one for cart interaction, and stores them in the
 * detailsExtension and cartExtension fields.
 */
package com.pelratec.experts.forecast.features.prediction.details;

import com.pelratec.experts.forecast.features.event.details.helper.EventDetailsExtension;
import com.pelratec.experts.forecast.features.purchase.cart.CartInteractionExtension;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PredictionDetailsFragment__MemberInjector implements MemberInjector<PredictionDetailsFragment> {
  @Override public void inject(PredictionDetailsFragment target, Scope scope) {
    target.detailsExtension = scope.getInstance(EventDetailsExtension.class);
    target.cartExtension = scope.getInstance(CartInteractionExtension.class);
  }
}
