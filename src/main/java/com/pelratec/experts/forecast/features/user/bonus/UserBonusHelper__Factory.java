/*
 * Tells Toothpick how to create UserBonusHelper. The helper needs nothing from any scope and is
 * built with a plain constructor call.
 */
package com.pelratec.experts.forecast.features.user.bonus;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds UserBonusHelper instances with its no-arg constructor.
 */
public final class UserBonusHelper__Factory implements Factory<UserBonusHelper> {

  /**
   * UserBonusHelper carries no scope annotation, so each injection gets a new instance.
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
    // The scope is returned as it is. The helper takes no dependencies, so the choice of scope
    // does not affect what is built.
    return scope;
  }

  @Override
  public UserBonusHelper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // No member injector is applied, so nothing in the helper is filled from the scope.
    UserBonusHelper target = new UserBonusHelper();
    return target;
  }
}
