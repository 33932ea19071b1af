/*
 * Toothpick factory that creates a NotificationHelper on each request and injects its fields from
 * the same scope, since getTargetScope returns the scope it receives.
 */
package com.pelratec.experts.forecast.features.info.notification;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds NotificationHelper instances: no-arg construction, then field injection from the same scope.
 */
public final class NotificationHelper__Factory implements Factory<NotificationHelper> {

  private MemberInjector<NotificationHelper> memberInjector;

  public NotificationHelper__Factory() {
    // One injector, built with the factory, fills every helper it creates.
    memberInjector = new NotificationHelper__MemberInjector();
  }

  /**
   * NotificationHelper carries no scope annotation, so every call builds a new instance.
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

  @Override
  public Scope getTargetScope(Scope scope) {
    // Dependencies resolve in the requesting scope, not the root.
    return scope;
  }

  @Override
  public NotificationHelper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Construction comes first, so the constructor and init blocks cannot use injected fields.
    NotificationHelper target = new NotificationHelper();
    memberInjector.inject(target, targetScope);
    return target;
  }
}
