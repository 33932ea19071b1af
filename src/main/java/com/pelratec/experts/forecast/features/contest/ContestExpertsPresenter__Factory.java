/*
 * Toothpick factory for ContestExpertsPresenter: each createInstance call constructs a new
 * presenter and injects its fields from the calling scope, which getTargetScope passes through
 * unchanged.
 */
package com.pelratec.experts.forecast.features.contest;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds ContestExpertsPresenter instances: no-arg construction, then field injection from the same scope.
 */
public final class ContestExpertsPresenter__Factory implements Factory<ContestExpertsPresenter> {

  private MemberInjector<ContestExpertsPresenter> memberInjector;

  public ContestExpertsPresenter__Factory() {
    // One injector instance, created with the factory, serves all builds.
    memberInjector = new ContestExpertsPresenter__MemberInjector();
  }

  /**
   * ContestExpertsPresenter carries no scope annotation, so every call builds a new instance.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    // No singleton flag either, so the factory keeps no reference to what it builds.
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
  public ContestExpertsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Injection follows construction, so the constructor and init blocks see the injected fields
    // unset.
    ContestExpertsPresenter target = new ContestExpertsPresenter();
    memberInjector.inject(target, targetScope);
    return target;
  }
}
