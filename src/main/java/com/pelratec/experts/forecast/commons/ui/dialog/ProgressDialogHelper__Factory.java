/*
 * Toothpick factory that looks up an Activity in the requesting scope and passes it to the
 * ProgressDialogHelper constructor.
 */
package com.pelratec.experts.forecast.commons.ui.dialog;

import android.app.Activity;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds ProgressDialogHelper instances: constructor injection of the activity. The class carries no scope
 * annotation, so each injection gets a new instance, built in the scope that asks for it.
 */
public final class ProgressDialogHelper__Factory implements Factory<ProgressDialogHelper> {

  @Override
  public ProgressDialogHelper createInstance(Scope scope) {
    // Activity is resolved in the requesting scope or its parents, so only a scope chain that
    // binds Activity can build this helper.
    Scope targetScope = getTargetScope(scope);
    Activity activity = targetScope.getInstance(Activity.class);
    return new ProgressDialogHelper(activity);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags are false, so Toothpick caches nothing and creates a new helper for each
   * injection.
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
}
