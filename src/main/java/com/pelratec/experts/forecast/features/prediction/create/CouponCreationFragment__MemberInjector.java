/*
 * Toothpick member injector for CouponCreationFragment that sets the fragment's preferencesHelper
 * field to the PreferencesHelper instance the given scope returns for that class.
 */
package com.pelratec.experts.forecast.features.prediction.create;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class CouponCreationFragment__MemberInjector implements MemberInjector<CouponCreationFragment> {
  @Override public void inject(CouponCreationFragment target, Scope scope) {
    target.preferencesHelper = scope.getInstance(PreferencesHelper.class);
  }
}
