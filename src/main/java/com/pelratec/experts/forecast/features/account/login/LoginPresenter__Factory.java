/*
 * Toothpick factory that creates a LoginPresenter on every request and fills its fields from the
 * scope it was asked in. With every annotation flag false, none of the instances is cached.
 */
package com.pelratec.experts.forecast.features.account.login;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds LoginPresenter instances: no-arg construction, then field injection from the same scope.
 */
public final class LoginPresenter__Factory implements Factory<LoginPresenter> {

  private MemberInjector<LoginPresenter> memberInjector;

  public LoginPresenter__Factory() {
    // Built once with the factory and reused by every createInstance call.
    memberInjector = new LoginPresenter__MemberInjector();
  }

  /**
   * LoginPresenter carries no scope annotation, so every call builds a new instance.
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
    return scope;
  }

  @Override
  public LoginPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Construction comes before inject, so injected fields are still unset in the constructor and
    // init blocks.
    LoginPresenter target = new LoginPresenter();
    memberInjector.inject(target, targetScope);
    return target;
  }
}
