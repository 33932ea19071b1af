/*
 * Lets a Toothpick scope build PredictionPaidPresenter. createInstance constructs it with no
 * arguments and passes it, with the requesting scope, to a PredictionCommonPresenter member
 * injector. The subclass is handled through its super type. Every annotation flag is false, so the
 * presenter is neither scoped nor a singleton, and each call returns a new object.
 */
package com.pelratec.experts.forecast.features.prediction.feed.mixed.paid;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

import com.pelratec.experts.forecast.features.prediction.feed.common.PredictionCommonPresenter;
import com.pelratec.experts.forecast.features.prediction.feed.common.PredictionCommonPresenter__MemberInjector;

/**
 * Builds PredictionPaidPresenter instances: no-arg constructor, then field injection of the fields of PredictionCommonPresenter (its super class).
 */
public final class PredictionPaidPresenter__Factory implements Factory<PredictionPaidPresenter> {

  /**
   * The field is declared with the super class type; the constructor assigns the injector once.
   */
  private MemberInjector<PredictionCommonPresenter> memberInjector;

  public PredictionPaidPresenter__Factory() {
    memberInjector = new PredictionCommonPresenter__MemberInjector();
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
  public PredictionPaidPresenter createInstance(Scope scope) {
    // The object exists before injection, so a failure in inject leaves it unreturned.
    Scope targetScope = getTargetScope(scope);
    PredictionPaidPresenter target = new PredictionPaidPresenter();
    memberInjector.inject(target, targetScope);
    return target;
  }
}
