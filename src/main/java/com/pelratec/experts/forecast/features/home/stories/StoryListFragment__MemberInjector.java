/*
 * Sets the preferences helper field of a StoryListFragment to whatever the given Toothpick scope
 * resolves for that class.
 */
package com.pelratec.experts.forecast.features.home.stories;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class StoryListFragment__MemberInjector
    implements MemberInjector<StoryListFragment> {
  @Override public void inject(StoryListFragment target, Scope scope) {
    target.preferencesHelper = scope.getInstance(PreferencesHelper.class);
  }
}
