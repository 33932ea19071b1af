/*
 * Builds a new PredictionManager on each request, not cached in any scope: the PredictionApi is
 * looked up in the caller's scope and handed to the constructor, then the member injector fills
 * the other injected fields from that same scope.
 */
package com.pelratec.experts.forecast.manager;

import com.pelratec.experts.forecast.data.api.PredictionApi;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds PredictionManager instances: constructor injection of the API, then field injection of the
 * helpers.
 */
public final class PredictionManager__Factory implements Factory<PredictionManager> {

  /**
   * Created once when the factory is made and reused for each PredictionManager.
   */
  private MemberInjector<PredictionManager> memberInjector;

  public PredictionManager__Factory() {
    memberInjector = new PredictionManager__MemberInjector();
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
  public PredictionManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PredictionApi api = targetScope.getInstance(PredictionApi.class);
    PredictionManager target = new PredictionManager(api);
    // Must follow construction; the constructor cannot use these fields, since they are still
    // unset while it runs.
    memberInjector.inject(target, targetScope);
    return target;
  }
}
