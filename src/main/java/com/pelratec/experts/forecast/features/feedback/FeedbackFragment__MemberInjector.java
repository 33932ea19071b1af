/*
 * Gives a FeedbackFragment its event logger and preferences helper, resolving each by class from
 * the Toothpick scope and writing it straight into a field visible to this package.
 */
package com.pelratec.experts.forecast.features.feedback;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;
import com.pelratec.experts.forecast.commons.log.FirebaseEventLogger;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class FeedbackFragment__MemberInjector
    implements MemberInjector<FeedbackFragment> {
  @Override public void inject(FeedbackFragment target, Scope scope) {
    target.logger = scope.getInstance(FirebaseEventLogger.class);
    target.prefHelper = scope.getInstance(PreferencesHelper.class);
  }
}
