/*
 * Builds a new EventManager on every request, unscoped: the PredictionApi is resolved from the
 * caller's scope and passed to the constructor, and the member injector then fills the remaining
 * fields from that same scope.
 */
package com.pelratec.experts.forecast.manager;

import com.pelratec.experts.forecast.data.api.PredictionApi;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds EventManager instances: constructor injection of the API, then field injection of the
 * helpers.
 */
public final class EventManager__Factory implements Factory<EventManager> {

  /**
   * Made once in the factory's constructor and shared by all instances it builds.
   */
  private MemberInjector<EventManager> memberInjector;

  public EventManager__Factory() {
    memberInjector = new EventManager__MemberInjector();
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
    return scope;
  }

  @Override
  public EventManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PredictionApi api = targetScope.getInstance(PredictionApi.class);
    EventManager target = new EventManager(api);
    // Field injection runs after construction, so EventManager's constructor can use only the API,
    // not the injected fields.
    memberInjector.inject(target, targetScope);
    return target;
  }
}
