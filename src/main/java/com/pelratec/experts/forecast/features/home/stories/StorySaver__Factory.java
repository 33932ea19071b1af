/*
 * Toothpick factory whose getTargetScope redirects every request to the root scope, so a
 * StorySaver asked for from any child scope is built and injected there.
 */
package com.pelratec.experts.forecast.features.home.stories;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds the single StorySaver (@Singleton, kept in the root scope): no-arg constructor, then field injection of the preferences helper.
 */
public final class StorySaver__Factory implements Factory<StorySaver> {

  private MemberInjector<StorySaver> memberInjector;

  public StorySaver__Factory() {
    memberInjector = new StorySaver__MemberInjector();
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
    // Together with the singleton flag, this tells Toothpick to hold the built instance in the
    // target scope instead of building one per request.
    return true;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The injected fields therefore come from root scope bindings; a binding installed only in a
    // child scope is not visible here.
    return scope.getRootScope();
  }

  @Override
  public StorySaver createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    StorySaver target = new StorySaver();
    memberInjector.inject(target, targetScope);
    return target;
  }
}
