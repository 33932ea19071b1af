/*
 * Toothpick uses this factory to build a ContestDetailsPresenter per request. It constructs one
 * with no arguments, then injects fields from the scope that asked, which getTargetScope returns
 * as is.
 */
package com.pelratec.experts.forecast.features.contest.adapter;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds ContestDetailsPresenter instances: no-arg construction, then field injection from the same scope.
 */
public final class ContestDetailsPresenter__Factory implements Factory<ContestDetailsPresenter> {

  private MemberInjector<ContestDetailsPresenter> memberInjector;

  public ContestDetailsPresenter__Factory() {
    // Set once in the constructor and reused for every presenter this factory makes.
    memberInjector = new ContestDetailsPresenter__MemberInjector();
  }

  /**
   * ContestDetailsPresenter carries no scope annotation, so every call builds a new instance.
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
    // Keeping the caller's scope means a presenter built in a child scope sees that child's
    // bindings.
    return scope;
  }

  @Override
  public ContestDetailsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ContestDetailsPresenter target = new ContestDetailsPresenter();
    // Fields are filled only after construction.
    memberInjector.inject(target, targetScope);
    return target;
  }
}
