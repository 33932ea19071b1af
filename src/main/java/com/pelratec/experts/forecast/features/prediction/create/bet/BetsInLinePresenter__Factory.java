/*
 * Lets a Toothpick scope build BetsInLinePresenter. createInstance calls the no-arg constructor,
 * then passes the new object and the requesting scope to one member injector, which the factory
 * creates once. Every annotation flag returns false, so the presenter is bound to no scope, is not
 * kept as a singleton, and each createInstance call returns a separate object.
 */
package com.pelratec.experts.forecast.features.prediction.create.bet;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds BetsInLinePresenter instances: no-arg constructor, then field injection of the prediction manager and preferences helper.
 */
public final class BetsInLinePresenter__Factory implements Factory<BetsInLinePresenter> {

  /**
   * Created in the constructor and reused for every presenter this factory builds.
   */
  private MemberInjector<BetsInLinePresenter> memberInjector;

  public BetsInLinePresenter__Factory() {
    memberInjector = new BetsInLinePresenter__MemberInjector();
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
  public BetsInLinePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    BetsInLinePresenter target = new BetsInLinePresenter();
    memberInjector.inject(target, targetScope);
    return target;
  }
}
