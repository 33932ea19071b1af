/*
 * Lets a Toothpick scope create SearchPresenter. The member injector is built once, with the
 * factory, and applied to each presenter it creates.
 */
package com.pelratec.experts.forecast.features.search.pp;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds SearchPresenter instances: no-arg constructor, then field injection of the info manager and preferences helper.
 */
public final class SearchPresenter__Factory implements Factory<SearchPresenter> {

  private MemberInjector<SearchPresenter> memberInjector;

  public SearchPresenter__Factory() {
    memberInjector = new SearchPresenter__MemberInjector();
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
    // With no scope annotation nothing is cached, and each request yields a fresh presenter.
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // The requesting scope is used directly, so injection resolves from it and its parents.
    return scope;
  }

  @Override
  public SearchPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SearchPresenter target = new SearchPresenter();
    // Injection follows construction, so injected fields are unset while the constructor runs.
    memberInjector.inject(target, targetScope);
    return target;
  }
}
