/*
 * Builds a fresh ContestManager on each request, passing it the PredictionApi looked up in the
 * requesting scope; with every annotation flag false, nothing is cached and no fields are injected
 * afterwards.
 */
package com.pelratec.experts.forecast.manager;

import com.pelratec.experts.forecast.data.api.PredictionApi;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds ContestManager instances by constructor injection of the API.
 */
public final class ContestManager__Factory implements Factory<ContestManager> {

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
    // Unlike the root-held managers, lookups start in the caller's own scope, so a PredictionApi
    // bound in a child scope is the one used.
    return scope;
  }

  @Override
  public ContestManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PredictionApi api = targetScope.getInstance(PredictionApi.class);
    return new ContestManager(api);
  }
}
