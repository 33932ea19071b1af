/*
 * Gives a CenterBetPresenter its event manager and preferences helper, each resolved by class from
 * the supplied Toothpick scope and assigned directly to a field the presenter exposes to this
 * package.
 */
package com.pelratec.experts.forecast.features.centerbet.pp;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;
import com.pelratec.experts.forecast.manager.EventManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CenterBetPresenter__MemberInjector
    implements MemberInjector<CenterBetPresenter> {
  @Override public void inject(CenterBetPresenter target, Scope scope) {
    target.eventManager = scope.getInstance(EventManager.class);
    target.prefHelper = scope.getInstance(PreferencesHelper.class);
  }
}
