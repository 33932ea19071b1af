/*
 * Supplies CartManager as a singleton held in the root scope: both the scope and singleton flags
 * are true, and getTargetScope always returns the root, whatever scope asked.
 */
package com.pelratec.experts.forecast.manager;

import com.pelratec.experts.forecast.data.api.PredictionApi;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds CartManager instances by constructor injection of the API.
 */
public final class CartManager__Factory implements Factory<CartManager> {

  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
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
    // Lookups start at the root, so a PredictionApi bound only in a child scope is ignored and
    // every requester shares the same cart.
    return scope.getRootScope();
  }

  @Override
  public CartManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PredictionApi api = targetScope.getInstance(PredictionApi.class);
    // Constructor injection only; no member injector runs.
    return new CartManager(api);
  }
}
