/*
 * Lets a Toothpick scope build SportsInLinePresenter. createInstance constructs it with no
 * arguments and passes it with the caller's scope to a member injector that the factory holds.
 * Each annotation flag is false, so the presenter is bound to no scope and not cached, and every
 * call returns a fresh instance.
 */
package com.pelratec.experts.forecast.features.prediction.create.sports;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds SportsInLinePresenter instances: no-arg constructor, then field injection of the prediction manager and preferences helper.
 */
public final class SportsInLinePresenter__Factory implements Factory<SportsInLinePresenter> {

  /**
   * Built once in the constructor and used for every presenter this factory creates.
   */
  private MemberInjector<SportsInLinePresenter> memberInjector;

  public SportsInLinePresenter__Factory() {
    memberInjector = new SportsInLinePresenter__MemberInjector();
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public SportsInLinePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SportsInLinePresenter target = new SportsInLinePresenter();
    memberInjector.inject(target, targetScope);
    return target;
  }
}
