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
   * One member injector is created per factory and reused on every call to e.
   */
  public UserManager__Factory() {
    memberInjector = new UserManager__MemberInjector();
  }

  /**
   * The methods a to f return fixed values that never depend on a scope.
   */
  @Override
  public boolean a() {
    return false;
  }

  @Override
  public boolean b() {
    return false;
  }

  @Override
  public boolean c() {
    return false;
  }

  @Override
  public boolean d() {
    return true;
  }

  @Override
  public boolean f() {
    return true;
  }

  @Override
  public Scope g(Scope scope) {
    return scope.f();
  }

  /**
   * The API and the helpers all come from the scope returned by g, not from the scope passed in.
   */
  @Override
  public UserManager e(Scope scope) {
    Scope targetScope = g(scope);
    PredictionApi api = targetScope.getInstance(PredictionApi.class);
    UserManager target = new UserManager(api);
    // Fields are injected after construction, so the constructor cannot use flagHelper or
    // sportHelper.
    memberInjector.inject(target, targetScope);
    return target;
  }
}
