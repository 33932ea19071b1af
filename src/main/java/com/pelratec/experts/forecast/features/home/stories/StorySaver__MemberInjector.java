/*
 * Sets the ph field of a StorySaver to the preferences helper that the given Toothpick scope
 * resolves by class.
 */
package com.pelratec.experts.forecast.features.home.stories;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class StorySaver__MemberInjector
    implements MemberInjector<StorySaver> {
  @Override public void inject(StorySaver target, Scope scope) {
    target.ph = scope.getInstance(PreferencesHelper.class);
  }
}
