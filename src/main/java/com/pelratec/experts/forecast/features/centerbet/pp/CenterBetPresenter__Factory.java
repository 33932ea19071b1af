/*
 * Makes CenterBetPresenter objects for Toothpick, one per request, in two steps: the no-arg
 * constructor, then member injection against the scope the request came from.
 */
package com.pelratec.experts.forecast.features.centerbet.pp;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds CenterBetPresenter instances: no-arg construction, then field injection from the same scope.
 */
public final class CenterBetPresenter__Factory implements Factory<CenterBetPresenter> {

  private MemberInjector<CenterBetPresenter> memberInjector;

  public CenterBetPresenter__Factory() {
    // The member injector is shared by every instance this factory builds.
    memberInjector = new CenterBetPresenter__MemberInjector();
  }

  /**
   * CenterBetPresenter carries no scope annotation, so every call builds a new instance.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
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
  public Scope getTargetScope(Scope scope) {
    // The presenter's dependencies are looked up from the scope passed in, not moved to a parent
    // or the root.
    return scope;
  }

  @Override
  public CenterBetPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Injected fields are still empty while this constructor runs.
    CenterBetPresenter target = new CenterBetPresenter();
    memberInjector.inject(target, targetScope);
    return target;
  }
}
