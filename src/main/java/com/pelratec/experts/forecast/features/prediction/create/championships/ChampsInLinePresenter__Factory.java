/*
 * Lets a Toothpick scope build ChampsInLinePresenter. createInstance constructs the presenter with
 * no arguments and then runs the member injector against the scope that made the request. Because
 * every annotation flag reports false, no scope or singleton rule applies, and each call gives a
 * new presenter.
 */
package com.pelratec.experts.forecast.features.prediction.create.championships;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds ChampsInLinePresenter instances: no-arg constructor, then field injection of the prediction manager and preferences helper.
 */
public final class ChampsInLinePresenter__Factory implements Factory<ChampsInLinePresenter> {

  private MemberInjector<ChampsInLinePresenter> memberInjector;

  public ChampsInLinePresenter__Factory() {
    memberInjector = new ChampsInLinePresenter__MemberInjector();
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
    // Returning the given scope means dependencies resolve from the scope the request came
    // through, including what its parent scopes bind.
    return scope;
  }

  @Override
  public ChampsInLinePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ChampsInLinePresenter target = new ChampsInLinePresenter();
    memberInjector.inject(target, targetScope);
    return target;
  }
}
