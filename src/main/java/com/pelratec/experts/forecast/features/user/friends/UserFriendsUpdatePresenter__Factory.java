/*
 * Lets a Toothpick scope create UserFriendsUpdatePresenter. A single member injector, made in the
 * factory's constructor, fills the fields of every presenter this factory builds.
 */
package com.pelratec.experts.forecast.features.user.friends;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds UserFriendsUpdatePresenter instances: no-arg construction, then field injection from the same scope.
 */
public final class UserFriendsUpdatePresenter__Factory implements Factory<UserFriendsUpdatePresenter> {

  private MemberInjector<UserFriendsUpdatePresenter> memberInjector;

  public UserFriendsUpdatePresenter__Factory() {
    memberInjector = new UserFriendsUpdatePresenter__MemberInjector();
  }

  /**
   * UserFriendsUpdatePresenter carries no scope annotation, so every call builds a new instance.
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
    // The requesting scope is returned unchanged, so injected fields resolve from it and its
    // parents.
    return scope;
  }

  @Override
  public UserFriendsUpdatePresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UserFriendsUpdatePresenter target = new UserFriendsUpdatePresenter();
    // Injection happens after construction, so the constructor and property initializers run
    // before any injected field is set.
    memberInjector.inject(target, targetScope);
    return target;
  }
}
