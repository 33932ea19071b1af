/*
 * Toothpick member injector for PredictionOfUserFragment that first lets the
 * PredictionCommonFragment injector fill the inherited prefHelper field, then resolves a
 * CartInteractionExtension from the same scope into cartExtension.
 */
package com.pelratec.experts.forecast.features.prediction.feed.user;

import com.pelratec.experts.forecast.features.prediction.feed.common.PredictionCommonFragment;
import com.pelratec.experts.forecast.features.prediction.feed.common.PredictionCommonFragment__MemberInjector;
import com.pelratec.experts.forecast.features.purchase.cart.CartInteractionExtension;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PredictionOfUserFragment__MemberInjector implements MemberInjector<PredictionOfUserFragment> {
  @Override public void inject(PredictionOfUserFragment target, Scope scope) {
    // Runs before the subclass's own field, so the inherited prefHelper is set even when the
    // cartExtension lookup later throws.
    commonFragmentInjector.inject(target, scope);
    target.cartExtension = scope.getInstance(CartInteractionExtension.class);
  }

  /**
   * Created once with this injector and reused on every inject call.
   */
  private MemberInjector<PredictionCommonFragment> commonFragmentInjector = new PredictionCommonFragment__MemberInjector();
}
