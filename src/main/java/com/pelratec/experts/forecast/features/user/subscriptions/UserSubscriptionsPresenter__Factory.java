/*
 * Creates a UserSubscriptionsPresenter for Toothpick in two steps: createInstance calls the
 * no-argument constructor, then passes the object to the member injector, which fills its injected
 * fields from the scope the request came in on. Every annotation query answers false and
 * getTargetScope returns the caller's scope unchanged.
 */
package com.pelratec.experts.forecast.features.user.subscriptions;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds UserSubscriptionsPresenter instances: no-arg construction, then field injection from the same scope.
 */
public final class UserSubscriptionsPresenter__Factory implements Factory<UserSubscriptionsPresenter> {

  /**
   * Built once per factory and reused for every presenter this factory creates.
   */
  private MemberInjector<UserSubscriptionsPresenter> memberInjector;

  public UserSubscriptionsPresenter__Factory() {
    memberInjector = new UserSubscriptionsPresenter__MemberInjector();
  }

  /**
   * UserSubscriptionsPresenter carries no scope annotation, so every call builds a new instance.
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
    return scope;
  }

  @Override
  public UserSubscriptionsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UserSubscriptionsPresenter target = new UserSubscriptionsPresenter();
    // Fields are set only after the constructor returns, so code in the presenter's constructor
    // cannot rely on injected members yet.
    memberInjector.inject(target, targetScope);
    return target;
  }
}
