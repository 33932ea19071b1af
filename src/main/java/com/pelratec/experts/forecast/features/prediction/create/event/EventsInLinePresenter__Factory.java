/*
 * Lets a Toothpick scope build EventsInLinePresenter. The presenter is created with its no-arg
 * constructor, and one shared member injector then fills its fields from the requesting scope. All
 * annotation flags are false, so the result is neither scoped nor a singleton, and each call makes
 * a new one.
 */
package com.pelratec.experts.forecast.features.prediction.create.event;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds EventsInLinePresenter instances: no-arg constructor, then field injection of the prediction manager and preferences helper.
 */
public final class EventsInLinePresenter__Factory implements Factory<EventsInLinePresenter> {

  private MemberInjector<EventsInLinePresenter> memberInjector;

  public EventsInLinePresenter__Factory() {
    memberInjector = new EventsInLinePresenter__MemberInjector();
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
  public EventsInLinePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    EventsInLinePresenter target = new EventsInLinePresenter();
    // Injection runs after construction, so a missing binding fails here, on an object already
    // created but never returned.
    memberInjector.inject(target, targetScope);
    return target;
  }
}
