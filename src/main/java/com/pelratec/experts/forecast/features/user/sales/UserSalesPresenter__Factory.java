/*
 * Lets a Toothpick scope create UserSalesPresenter. The member injector, made once with the
 * factory, sets the presenter's UserManager and PreferencesHelper after construction.
 */
package com.pelratec.experts.forecast.features.user.sales;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds UserSalesPresenter instances: no-arg construction, then field injection from the same scope.
 */
public final class UserSalesPresenter__Factory implements Factory<UserSalesPresenter> {

  private MemberInjector<UserSalesPresenter> memberInjector;

  public UserSalesPresenter__Factory() {
    memberInjector = new UserSalesPresenter__MemberInjector();
  }

  /**
   * UserSalesPresenter carries no scope annotation, so every call builds a new instance.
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
    // The requesting scope is used directly, so the manager and the preferences resolve from it or
    // its parents.
    return scope;
  }

  @Override
  public UserSalesPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UserSalesPresenter target = new UserSalesPresenter();
    // Injection follows construction, so neither injected field is available to code run inside
    // the constructor.
    memberInjector.inject(target, targetScope);
    return target;
  }
}
