/*
 * Toothpick factory that builds each EditPresenter with its no-arg constructor and then has the
 * member injector fill its injected fields from the requesting scope.
 */
package com.pelratec.experts.forecast.features.account.edit;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds EditPresenter instances: no-arg construction, then field injection from the same scope.
 */
public final class EditPresenter__Factory implements Factory<EditPresenter> {

  private MemberInjector<EditPresenter> memberInjector;

  /**
   * One member injector is created per factory and reused for every presenter it builds.
   */
  public EditPresenter__Factory() {
    memberInjector = new EditPresenter__MemberInjector();
  }

  /**
   * EditPresenter carries no scope annotation, so every call builds a new instance.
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
  public EditPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    EditPresenter target = new EditPresenter();
    // Injection runs after the constructor, so the presenter's constructor cannot use injected
    // fields; they are set only once inject returns.
    memberInjector.inject(target, targetScope);
    return target;
  }
}
