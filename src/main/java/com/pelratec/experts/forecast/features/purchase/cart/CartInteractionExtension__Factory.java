/*
 * Tells Toothpick how to build CartInteractionExtension by resolving its two dependencies and
 * passing them to its constructor. The flags report a singleton with no releasable or provides
 * annotations. The scope therefore caches the one instance it builds instead of building one per
 * request.
 */
package com.pelratec.experts.forecast.features.purchase.cart;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;
import com.pelratec.experts.forecast.manager.CartManager;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds the CartInteractionExtension: constructor injection of the cart manager and the preferences.
 */
public final class CartInteractionExtension__Factory implements Factory<CartInteractionExtension> {

  /**
   * CartInteractionExtension is @Singleton, so it is built once, in the root scope.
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
    // Returning the root scope rather than the caller's scope keeps the single instance shared by
    // every child scope.
    return scope.getRootScope();
  }

  @Override
  public CartInteractionExtension createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both dependencies are looked up in the root scope. A binding that exists only in a child
    // scope is not visible from there, so they must be resolvable from the root.
    CartManager manager = targetScope.getInstance(CartManager.class);
    PreferencesHelper preferencesHelper = targetScope.getInstance(PreferencesHelper.class);
    CartInteractionExtension target = new CartInteractionExtension(manager, preferencesHelper);
    return target;
  }
}
