/*
 * Fetches the signed-in user's subscription list whenever an intent is handled and stores it
 * through PreferencesHelper. When no user hash is saved, nothing is requested.
 */
package com.pelratec.experts.forecast.features.services

import android.app.IntentService
import android.content.Intent
import com.pelratec.experts.forecast.commons.exceptions.NoDataCorrectStatusException
import com.pelratec.experts.forecast.commons.extensions.openApplicationScope
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.manager.UserManager
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserSubscriptionsService : IntentService("UserSubscriptionsService") {

  @Inject
  lateinit var userManager: UserManager

  @Inject
  lateinit var preferencesHelper: PreferencesHelper

  override fun onCreate() {
    super.onCreate()
    // Runs after super.onCreate but before any onHandleIntent call, which needs the injected
    // fields.
    openApplicationScope().inject(this)
  }

  override fun onHandleIntent(intent: Intent?) {
    preferencesHelper.userHash?.let {
      userManager.getSubscriptionsList(it)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ subscriptions ->
          preferencesHelper.saveUserSubscriptions(subscriptions ?: emptyList())
        }, {
          // NoDataCorrectStatusException is dropped without logging, and every other error is
          // logged at debug level with its message.
          if (it !is NoDataCorrectStatusException) {
            Logger.d("Unable to retrieve user subscriptions ${it.message}")
          }
        })
    }
  }
}
