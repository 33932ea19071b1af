/*
 * Creates PaymentPresenter for a Toothpick scope. One member injector, made with the factory,
 * fills the fields of each new presenter.
 */
package com.pelratec.experts.forecast.features.purchase.payment;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds PaymentPresenter instances: no-arg construction, then field injection from the same scope.
 */
public final class PaymentPresenter__Factory implements Factory<PaymentPresenter> {

  private MemberInjector<PaymentPresenter> memberInjector;

  public PaymentPresenter__Factory() {
    memberInjector = new PaymentPresenter__MemberInjector();
  }

  /**
   * PaymentPresenter carries no scope annotation, so every call builds a new instance.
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
    // Returning the given scope unchanged means injected fields come from the requesting scope or
    // its parents.
    return scope;
  }

  @Override
  public PaymentPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PaymentPresenter target = new PaymentPresenter();
    // Fields are injected only after the constructor returns, so code run during construction sees
    // them uninitialized.
    memberInjector.inject(target, targetScope);
    return target;
  }
}
