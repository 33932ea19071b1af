/*
 * Creates PressPresenter objects for Toothpick, one per request, by calling the no-arg constructor
 * and then running member injection from the scope the request names.
 */
package com.pelratec.experts.forecast.features.home.press;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds PressPresenter instances: no-arg constructor, then field injection of the info manager.
 */
public final class PressPresenter__Factory implements Factory<PressPresenter> {

  private MemberInjector<PressPresenter> memberInjector;

  public PressPresenter__Factory() {
    // Reused by every createInstance call.
    memberInjector = new PressPresenter__MemberInjector();
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    // False, so Toothpick caches no PressPresenter and each request yields a new one.
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public PressPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The injected fields stay unset until inject below.
    PressPresenter target = new PressPresenter();
    memberInjector.inject(target, targetScope);
    return target;
  }
}
