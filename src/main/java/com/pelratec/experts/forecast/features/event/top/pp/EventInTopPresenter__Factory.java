/*
 * Toothpick factory behind EventInTopFragment.createPresenter. Each getInstance call reaches
 * createInstance, which constructs a new EventInTopPresenter and injects its fields from the same
 * scope.
 */
package com.pelratec.experts.forecast.features.event.top.pp;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds EventInTopPresenter instances: no-arg construction, then field injection from the same scope.
 */
public final class EventInTopPresenter__Factory implements Factory<EventInTopPresenter> {

  private MemberInjector<EventInTopPresenter> memberInjector;

  public EventInTopPresenter__Factory() {
    // Created once and reused for every presenter built here.
    memberInjector = new EventInTopPresenter__MemberInjector();
  }

  /**
   * EventInTopPresenter carries no scope annotation, so every call builds a new instance.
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
    // The fragment's scope, passed straight through, is where the presenter's dependencies are
    // resolved.
    return scope;
  }

  @Override
  public EventInTopPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Fields stay empty until the next line, so the constructor must not use them.
    EventInTopPresenter target = new EventInTopPresenter();
    memberInjector.inject(target, targetScope);
    return target;
  }
}
