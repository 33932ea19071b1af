package com.pelratec.experts.forecast.features.home.press;

import com.pelratec.experts.forecast.manager.InfoManager;

import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Fills PressPresenter's info manager field from the given Toothpick scope.
 */
public final class PressPresenter__MemberInjector
    implements MemberInjector<PressPresenter> {
  @Override public void inject(PressPresenter target, Scope scope) {
    target.manager = scope.getInstance(InfoManager.class);
  }
}
