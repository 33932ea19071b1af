/*
 * Toothpick factory that looks up a Context in the requesting scope and passes it to the
 * CountryCodeHelper constructor.
 */
package com.pelratec.experts.forecast.commons.helper;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds CountryCodeHelper instances: constructor injection of the context. The class carries no scope
 * annotation, so each injection gets a new instance, built in the scope that asks for it.
 */
public final class CountryCodeHelper__Factory implements Factory<CountryCodeHelper> {

  @Override
  public CountryCodeHelper createInstance(Scope scope) {
    // getTargetScope returns its argument, so Context is resolved in the scope that asked, or in
    // one of its parent scopes, and one of them must bind Context.
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    return new CountryCodeHelper(context);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags are false, so Toothpick caches nothing and calls createInstance again for every
   * injection.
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
