/*
 * Toothpick member injector for PredictionForEventFragment that first fills the fields inherited
 * from PredictionCommonFragment through that class's injector, then sets the subclass's own
 * preferencesHelper field from the same scope.
 */
package com.pelratec.experts.forecast.features.prediction.feed.event;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;
import com.pelratec.experts.forecast.features.prediction.feed.common.PredictionCommonFragment;
import com.pelratec.experts.forecast.features.prediction.feed.common.PredictionCommonFragment__MemberInjector;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class PredictionForEventFragment__MemberInjector implements MemberInjector<PredictionForEventFragment> {
  @Override public void inject(PredictionForEventFragment target, Scope scope) {
    // The target is passed as its PredictionCommonFragment supertype, so its inherited prefHelper
    // is set; PreferencesHelper is then looked up a second time for preferencesHelper.
    commonFragmentInjector.inject(target, scope);
    target.preferencesHelper = scope.getInstance(PreferencesHelper.class);
  }

  /**
   * Created once with this injector and reused on every inject call.
   */
  private MemberInjector<PredictionCommonFragment> commonFragmentInjector = new PredictionCommonFragment__MemberInjector();
}
