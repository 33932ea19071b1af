/*
 * Lets a Toothpick scope create CartPresenter. The member injector is made once, in the factory's
 * constructor, and reused for every presenter this factory builds.
 */
package com.pelratec.experts.forecast.features.purchase.cart;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds CartPresenter instances: no-arg construction, then field injection from the same scope.
 */
public final class CartPresenter__Factory implements Factory<CartPresenter> {

  private MemberInjector<CartPresenter> memberInjector;

  public CartPresenter__Factory() {
    memberInjector = new CartPresenter__MemberInjector();
  }

  /**
   * CartPresenter carries no scope annotation, so every call builds a new instance.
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
    // The caller's scope is used as it is, so injected fields resolve from that scope and its
    // parents.
    return scope;
  }

  @Override
  public CartPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CartPresenter target = new CartPresenter();
    // Injection runs after construction, so the presenter's constructor and initializers cannot
    // use injected fields. Those fields are set only once inject returns.
    memberInjector.inject(target, targetScope);
    return target;
  }
}
