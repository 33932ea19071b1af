/*
 * Supplies EventDetailsExtension objects to Toothpick, a new one per request. Each is constructed
 * without arguments and then injected from the scope the request came from.
 */
package com.pelratec.experts.forecast.features.event.details.helper;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds EventDetailsExtension instances: no-arg constructor, then field injection of the sport time helper.
 */
public final class EventDetailsExtension__Factory implements Factory<EventDetailsExtension> {

  private MemberInjector<EventDetailsExtension> memberInjector;

  public EventDetailsExtension__Factory() {
    memberInjector = new EventDetailsExtension__MemberInjector();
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
    // False here, so no instance is cached in any scope.
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Lookups for the injected fields stay in the passed scope and its parents.
    return scope;
  }

  @Override
  public EventDetailsExtension createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The constructor runs before injection, so it cannot rely on injected fields.
    EventDetailsExtension target = new EventDetailsExtension();
    memberInjector.inject(target, targetScope);
    return target;
  }
}
