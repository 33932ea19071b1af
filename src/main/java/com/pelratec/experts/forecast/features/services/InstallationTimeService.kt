/*
 * Logs install-age milestones and flags that feedback should be asked. Each handled intent
 * computes whole days since first install and finds the first InstallDays range containing that
 * count. If PreferencesHelper reports that day as pending, the day is marked and the matching
 * event is logged with the stored user name. A nonzero count in no range sets the feedback flag
 * instead.
 */
package com.pelratec.experts.forecast.features.services

import android.app.IntentService
import android.content.Intent
import android.content.pm.PackageManager
import com.pelratec.experts.forecast.commons.extensions.openApplicationScope
import com.pelratec.experts.forecast.commons.helper.InstallDays
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.log.FirebaseEventLogger
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class InstallationTimeService : IntentService("InstallationTimeService") {

  @Inject
  lateinit var preferencesHelper: PreferencesHelper

  @Inject
  lateinit var logger: FirebaseEventLogger

  private fun daysSinceInstall(): Long {
    val firstInstallTime = getFirstInstallTime()
    val now = Calendar.getInstance().timeInMillis
    // A first-install time at or after now gives 0 days instead of a negative count.
    return if (now > firstInstallTime) {
      val diffInMillis = now - firstInstallTime
      // toDays truncates: 47 hours gives 1 day, and 23 hours gives 0.
      TimeUnit.MILLISECONDS.toDays(diffInMillis)
    } else {
      0
    }
  }

  private fun getFirstInstallTime(): Long =
    try {
      packageManager.getPackageInfo(packageName, 0).firstInstallTime
    } catch (e: PackageManager.NameNotFoundException) {
      // When the package info is not found, now is used, so daysSinceInstall returns 0 and nothing
      // fires.
      Calendar.getInstance().timeInMillis
    }

  private fun getUserName(): String = preferencesHelper.userData?.name ?: ""

  override fun onCreate() {
    // Injection runs before onHandleIntent reads the lateinit fields.
    openApplicationScope().inject(this)
    super.onCreate()
  }

  override fun onHandleIntent(p0: Intent?) {
    val daysSinceInstall = daysSinceInstall().toInt()
    // Day 0 is skipped, so neither a milestone nor the feedback flag is set during the first day.
    if (daysSinceInstall != 0) {
      // Branches are tested in order, so if ranges overlap, the earliest matching milestone wins.
      if (daysSinceInstall in InstallDays.ONE.range) {
        if (preferencesHelper.isInstallDayPending(daysSinceInstall)) {
          preferencesHelper.markInstallDay(daysSinceInstall)
          logger.logPassed24Hours(getUserName())
        }
      } else if (daysSinceInstall in InstallDays.TWO.range) {
        if (preferencesHelper.isInstallDayPending(daysSinceInstall)) {
          preferencesHelper.markInstallDay(daysSinceInstall)
          logger.logPassed2Days(getUserName())
        }
      } else if (daysSinceInstall in InstallDays.FIVE.range) {
        if (preferencesHelper.isInstallDayPending(daysSinceInstall)) {
          preferencesHelper.markInstallDay(daysSinceInstall)
          logger.logPassed5Days(getUserName())
        }
      } else if (daysSinceInstall in InstallDays.TEN.range) {
        if (preferencesHelper.isInstallDayPending(daysSinceInstall)) {
          preferencesHelper.markInstallDay(daysSinceInstall)
          logger.logPassed10Days(getUserName())
        }
      } else if (daysSinceInstall in InstallDays.FIFTEEN.range) {
        if (preferencesHelper.isInstallDayPending(daysSinceInstall)) {
          preferencesHelper.markInstallDay(daysSinceInstall)
          logger.logPassed15Days(getUserName())
        }
      } else if (daysSinceInstall in InstallDays.TWENTY.range) {
        if (preferencesHelper.isInstallDayPending(daysSinceInstall)) {
          preferencesHelper.markInstallDay(daysSinceInstall)
          logger.logPassed20Days(getUserName())
        }
      } else {
        // Reached for any nonzero count outside all six ranges; unlike the milestones, it has no
        // pending check and runs on every such intent.
        preferencesHelper.setFeedbackNeedAsk()
      }
    }
  }
}
