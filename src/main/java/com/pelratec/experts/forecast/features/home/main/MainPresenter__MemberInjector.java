/*
 * Fills six fields of a MainPresenter from a Toothpick scope (contest manager, user manager, event
 * manager, info manager, preferences helper and a story saver), each resolved by its class and
 * assigned directly.
 */
package com.pelratec.experts.forecast.features.home.main;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;
import com.pelratec.experts.forecast.features.home.stories.StorySaver;
import com.pelratec.experts.forecast.manager.ContestManager;
import com.pelratec.experts.forecast.manager.EventManager;
import com.pelratec.experts.forecast.manager.InfoManager;
import com.pelratec.experts.forecast.manager.UserManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class MainPresenter__MemberInjector
    implements MemberInjector<MainPresenter> {
  /**
   * The lookups run in the listed order, so if one throws, only the fields before it are set.
   */
  @Override public void inject(MainPresenter target, Scope scope) {
    target.manager = scope.getInstance(ContestManager.class);
    target.userManager = scope.getInstance(UserManager.class);
    target.eventManager = scope.getInstance(EventManager.class);
    target.infoManager = scope.getInstance(InfoManager.class);
    target.preferencesHelper = scope.getInstance(PreferencesHelper.class);
    target.saver = scope.getInstance(StorySaver.class);
  }
}
