/*
 * Lets a Toothpick scope create UserFriendsAndSsPresenter. A single member injector, made in the
 * factory's constructor, fills the fields of every presenter this factory returns.
 */
package com.pelratec.experts.forecast.features.user.subscriptions;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds UserFriendsAndSsPresenter instances: no-arg construction, then field injection from the same scope.
 */
public final class UserFriendsAndSsPresenter__Factory implements Factory<UserFriendsAndSsPresenter> {

  private MemberInjector<UserFriendsAndSsPresenter> memberInjector;

  public UserFriendsAndSsPresenter__Factory() {
    memberInjector = new UserFriendsAndSsPresenter__MemberInjector();
  }

  /**
   * UserFriendsAndSsPresenter carries no scope annotation, so every call builds a new instance.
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
    // Returning the caller's scope means injected fields resolve from wherever the presenter was
    // requested, falling back to that scope's parents.
    return scope;
  }

  @Override
  public UserFriendsAndSsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UserFriendsAndSsPresenter target = new UserFriendsAndSsPresenter();
    // Fields are injected only after the constructor returns, so construction code sees them still
    // unset.
    memberInjector.inject(target, targetScope);
    return target;
  }
}
