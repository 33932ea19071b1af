/*
 * Lets a Toothpick scope build CartStepPresenter on request. The factory constructs the presenter
 * with its no-arg constructor and then hands it to its member injector, which fills the fields
 * from the scope that asked. With every annotation flag false, nothing is cached, so each request
 * yields a separate presenter.
 */
package com.pelratec.experts.forecast.features.prediction.create.cart;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds CartStepPresenter instances: no-arg constructor, then field injection of the managers, preferences helper and event logger.
 */
public final class CartStepPresenter__Factory implements Factory<CartStepPresenter> {

  private MemberInjector<CartStepPresenter> memberInjector;

  public CartStepPresenter__Factory() {
    memberInjector = new CartStepPresenter__MemberInjector();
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
  public CartStepPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CartStepPresenter target = new CartStepPresenter();
    // Fields are set only after the constructor returns, so the constructor body cannot rely on
    // them.
    memberInjector.inject(target, targetScope);
    return target;
  }
}
