/*
 * Toothpick factory that builds a fresh EventDetailsPresenter per request and injects it from the
 * requesting scope, which getTargetScope returns untouched.
 */
package com.pelratec.experts.forecast.features.event.details;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds EventDetailsPresenter instances: no-arg constructor, then field injection of the event manager.
 */
public final class EventDetailsPresenter__Factory implements Factory<EventDetailsPresenter> {

  private MemberInjector<EventDetailsPresenter> memberInjector;

  public EventDetailsPresenter__Factory() {
    // Shared by all instances this factory builds.
    memberInjector = new EventDetailsPresenter__MemberInjector();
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
    // With no scope annotation, the presenter is not tied to a scope and each request builds a new
    // one.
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
  public EventDetailsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Construction precedes injection, so injected fields are not yet set inside the constructor.
    EventDetailsPresenter target = new EventDetailsPresenter();
    memberInjector.inject(target, targetScope);
    return target;
  }
}
