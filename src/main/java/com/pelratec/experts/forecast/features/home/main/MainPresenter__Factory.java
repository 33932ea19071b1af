/*
 * Toothpick factory that hands out a new MainPresenter per request, constructed without arguments
 * and then injected from the requesting scope.
 */
package com.pelratec.experts.forecast.features.home.main;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds MainPresenter instances: no-arg constructor, then field injection of the managers, preferences helper and story saver.
 */
public final class MainPresenter__Factory implements Factory<MainPresenter> {

  private MemberInjector<MainPresenter> memberInjector;

  public MainPresenter__Factory() {
    memberInjector = new MainPresenter__MemberInjector();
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
    // No scope annotation, so the presenter is not held by any scope and each request makes
    // another.
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returned as given, so dependencies resolve from the requester's scope and its parents.
    return scope;
  }

  @Override
  public MainPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Injection follows, so the constructor sees its injected fields unset.
    MainPresenter target = new MainPresenter();
    memberInjector.inject(target, targetScope);
    return target;
  }
}
