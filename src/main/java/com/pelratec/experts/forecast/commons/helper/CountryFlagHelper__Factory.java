/*
 * Toothpick factory that looks up a Context in the requesting scope and hands it to the
 * CountryFlagHelper constructor.
 */
package com.pelratec.experts.forecast.commons.helper;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds CountryFlagHelper instances: constructor injection of the context. The class carries no scope
 * annotation, so each injection gets a new instance, built in the scope that asks for it.
 */
public final class CountryFlagHelper__Factory implements Factory<CountryFlagHelper> {

  @Override
  public CountryFlagHelper createInstance(Scope scope) {
    // The target scope is the requesting scope itself, so Context is resolved there or in a parent
    // scope, and one of them must have Context bound.
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    return new CountryFlagHelper(context);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag below is false, so no instance is cached and each injection calls createInstance
   * anew.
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
}
