/*
 * Toothpick factory for RegisterPresenter: createInstance constructs it and then lets the member
 * injector fill its fields. It uses the requesting scope because getTargetScope returns that scope
 * unchanged.
 */
package com.pelratec.experts.forecast.features.account.register;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds RegisterPresenter instances: no-arg construction, then field injection from the same scope.
 */
public final class RegisterPresenter__Factory implements Factory<RegisterPresenter> {

  private MemberInjector<RegisterPresenter> memberInjector;

  public RegisterPresenter__Factory() {
    memberInjector = new RegisterPresenter__MemberInjector();
  }

  /**
   * RegisterPresenter carries no scope annotation, so every call builds a new instance.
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
    // Returning the argument keeps dependency lookups in the caller's scope instead of a parent or
    // the root.
    return scope;
  }

  @Override
  public RegisterPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Fields are set only after this constructor returns, so it must not read them.
    RegisterPresenter target = new RegisterPresenter();
    memberInjector.inject(target, targetScope);
    return target;
  }
}
