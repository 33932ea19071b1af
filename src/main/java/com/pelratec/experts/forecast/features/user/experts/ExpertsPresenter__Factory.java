/*
 * Lets a Toothpick scope create ExpertsPresenter. One member injector, created with the factory,
 * sets the injected fields on every presenter it returns.
 */
package com.pelratec.experts.forecast.features.user.experts;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds ExpertsPresenter instances: no-arg construction, then field injection from the same scope.
 */
public final class ExpertsPresenter__Factory implements Factory<ExpertsPresenter> {

  private MemberInjector<ExpertsPresenter> memberInjector;

  public ExpertsPresenter__Factory() {
    memberInjector = new ExpertsPresenter__MemberInjector();
  }

  /**
   * ExpertsPresenter carries no scope annotation, so every call builds a new instance.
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
    // Using the caller's scope means injected fields are resolved from wherever the presenter was
    // requested.
    return scope;
  }

  @Override
  public ExpertsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ExpertsPresenter target = new ExpertsPresenter();
    // Fields are assigned only after the constructor finishes, so construction code cannot rely on
    // them.
    memberInjector.inject(target, targetScope);
    return target;
  }
}
