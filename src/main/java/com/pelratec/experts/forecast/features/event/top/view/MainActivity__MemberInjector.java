/*
 * Injects a MainActivity in two stages: first the inherited RxBaseActivity fields through that
 * class's injector, then five of its own fields (update helper, account manager, notification
 * helper, preferences helper, event logger) from the same Toothpick scope.
 */
package com.pelratec.experts.forecast.features.event.top.view;

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper;
import com.pelratec.experts.forecast.commons.log.FirebaseEventLogger;
import com.pelratec.experts.forecast.commons.ui.RxBaseActivity;
import com.pelratec.experts.forecast.commons.ui.RxBaseActivity__MemberInjector;
import com.pelratec.experts.forecast.features.info.notification.NotificationHelper;
import com.pelratec.experts.forecast.features.update.UpdateHelper;
import com.pelratec.experts.forecast.manager.AccountManager;

import toothpick.MemberInjector;
import toothpick.Scope;

public final class MainActivity__MemberInjector
    implements MemberInjector<MainActivity> {
  /**
   * Created once with this injector and reused by every inject call.
   */
  private MemberInjector<RxBaseActivity> rxBaseActivityInjector = 
      new RxBaseActivity__MemberInjector();

  @Override public void inject(MainActivity target, Scope scope) {
    // Runs first, so a failure in the base injection leaves all five fields below unassigned.
    this.rxBaseActivityInjector.inject(target, scope);
    target.updateHelper = scope.getInstance(UpdateHelper.class);
    target.accountManager = scope.getInstance(AccountManager.class);
    target.notifHelper = scope.getInstance(NotificationHelper.class);
    target.prefHelper = scope.getInstance(PreferencesHelper.class);
    target.logger = scope.getInstance(FirebaseEventLogger.class);
  }
}
