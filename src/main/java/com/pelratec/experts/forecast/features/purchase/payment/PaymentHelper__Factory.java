/*
 * Tells Toothpick how to build PaymentHelper by resolving its payment manager and preferences and
 * passing them to its constructor. Because of the singleton flags, the scope keeps the first
 * instance and hands it out for every later request.
 */
package com.pelratec.experts.forecast.features.purchase.payment;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;
import com.pelratec.experts.forecast.manager.PaymentManager;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds the PaymentHelper: constructor injection of the payment manager and the preferences.
 */
public final class PaymentHelper__Factory implements Factory<PaymentHelper> {

  /**
   * PaymentHelper is @Singleton, so it is built once, in the root scope.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return true;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return true;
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
    // Anchoring to the root scope means every screen shares the same PaymentHelper, whatever scope
    // asked for it.
    return scope.getRootScope();
  }

  @Override
  public PaymentHelper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both lookups go to the root scope. PaymentManager and PreferencesHelper must therefore be
    // resolvable there, and bindings made only in child scopes are not seen.
    PaymentManager paymentManager = targetScope.getInstance(PaymentManager.class);
    PreferencesHelper preferencesHelper = targetScope.getInstance(PreferencesHelper.class);
    PaymentHelper target = new PaymentHelper(paymentManager, preferencesHelper);
    return target;
  }
}
