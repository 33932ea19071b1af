/*
 * Creates UserProfilePresenter for a Toothpick scope. One member injector, built with the factory,
 * fills the injected fields of each new presenter.
 */
package com.pelratec.experts.forecast.features.user.profile;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds UserProfilePresenter instances: no-arg construction, then field injection from the same scope.
 */
public final class UserProfilePresenter__Factory implements Factory<UserProfilePresenter> {

  private MemberInjector<UserProfilePresenter> memberInjector;

  public UserProfilePresenter__Factory() {
    memberInjector = new UserProfilePresenter__MemberInjector();
  }

  /**
   * UserProfilePresenter carries no scope annotation, so every call builds a new instance.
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
    // Injected fields are resolved from the requesting scope, or from its parents if the
    // requesting scope lacks them.
    return scope;
  }

  @Override
  public UserProfilePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UserProfilePresenter target = new UserProfilePresenter();
    // Fields are set only after the constructor returns, so code run during construction cannot
    // use them.
    memberInjector.inject(target, targetScope);
    return target;
  }
}
