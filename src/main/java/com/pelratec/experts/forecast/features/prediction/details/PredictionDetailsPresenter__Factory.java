/*
 * Lets a Toothpick scope build PredictionDetailsPresenter. createInstance calls the no-arg
 * constructor and then has the member injector fill the fields from the scope that requested it.
 * With every annotation flag false, no scope or singleton applies, and each request produces a
 * separate presenter.
 */
package com.pelratec.experts.forecast.features.prediction.details;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds PredictionDetailsPresenter instances: no-arg constructor, then field injection of its manager and helpers.
 */
public final class PredictionDetailsPresenter__Factory implements Factory<PredictionDetailsPresenter> {

  private MemberInjector<PredictionDetailsPresenter> memberInjector;

  public PredictionDetailsPresenter__Factory() {
    memberInjector = new PredictionDetailsPresenter__MemberInjector();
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
    // Returns the caller's scope unchanged, so the presenter's dependencies come from wherever it
    // was requested, parent scopes included.
    return scope;
  }

  @Override
  public PredictionDetailsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PredictionDetailsPresenter target = new PredictionDetailsPresenter();
    memberInjector.inject(target, targetScope);
    return target;
  }
}
