package com.pelratec.experts.forecast.manager;

import com.pelratec.experts.forecast.data.api.PredictionApi;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Builds UserManager instances: constructor injection of the API, then field injection of the
 * helpers.
 */
public final class UserManager__Factory implements Factory<UserManager> {

  private MemberInjector<UserManager> memberInjector;

  /**
   * One member injector is created per factory and reused on every call to createInstance.
   */
  public UserManager__Factory() {
    memberInjector = new UserManager__MemberInjector();
  }

  /**
   * The annotation getters return fixed values that never depend on a scope.
   */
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
    return true;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope.getRootScope();
  }

  /**
   * The API and the helpers all come from the scope returned by getTargetScope, not from the scope
   * passed in.
   */
  @Override
  public UserManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    PredictionApi api = targetScope.getInstance(PredictionApi.class);
    UserManager target = new UserManager(api);
    // Fields are injected after construction, so the constructor cannot use flagHelper or
    // sportHelper.
    memberInjector.inject(target, targetScope);
    return target;
  }
}
