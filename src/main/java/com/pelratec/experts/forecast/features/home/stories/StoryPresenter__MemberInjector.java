/*
 * Gives a StoryPresenter its preferences helper, obtained by class from the Toothpick scope handed
 * to inject and assigned directly.
 */
package com.pelratec.experts.forecast.features.home.stories;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class StoryPresenter__MemberInjector
    implements MemberInjector<StoryPresenter> {
  @Override public void inject(StoryPresenter target, Scope scope) {
    target.preferencesHelper = scope.getInstance(PreferencesHelper.class);
  }
}
