/*
 * Fills five fields of a LoginPresenter by looking each one up by class in a Toothpick scope and
 * assigning it directly, so none of those fields can be private.
 */
package com.pelratec.experts.forecast.features.account.login;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;
import com.pelratec.experts.forecast.commons.log.FirebaseEventLogger;
import com.pelratec.experts.forecast.features.info.notification.NotificationHelper;
import com.pelratec.experts.forecast.features.purchase.cart.CartInteractionExtension;
import com.pelratec.experts.forecast.manager.AccountManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class LoginPresenter__MemberInjector
    implements MemberInjector<LoginPresenter> {
  /**
   * The lookups run in the order written; if one getInstance call throws, fields assigned before
   * it stay set and the rest stay unset.
   */
  @Override public void inject(LoginPresenter target, Scope scope) {
    target.accountManager = scope.getInstance(AccountManager.class);
    target.notifHelper = scope.getInstance(NotificationHelper.class);
    target.cartInteractionExtension = scope.getInstance(CartInteractionExtension.class);
    target.logger = scope.getInstance(FirebaseEventLogger.class);
    target.preferencesHelper = scope.getInstance(PreferencesHelper.class);
  }
}
