/*
 * Builds a new, unscoped InfoManager per request: the PredictionApi comes from the caller's scope
 * into the constructor, and the member injector then sets the remaining injected fields from that
 * same scope.
 */
package com.pelratec.experts.forecast.manager;

import com.pelratec.experts.forecast.data.api.PredictionApi;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds InfoManager instances: constructor injection of the API, then field injection of the
 * helpers.
 */
public final class InfoManager__Factory implements Factory<InfoManager> {

  /**
   * One injector per factory, reused for every InfoManager created.
   */
  private MemberInjector<InfoManager> memberInjector;

  public InfoManager__Factory() {
    memberInjector = new InfoManager__MemberInjector();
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
  public InfoManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PredictionApi api = targetScope.getInstance(PredictionApi.class);
    InfoManager target = new InfoManager(api);
    // This runs after the constructor, so injected fields are still unset while InfoManager's
    // constructor body runs.
    memberInjector.inject(target, targetScope);
    return target;
  }
}
