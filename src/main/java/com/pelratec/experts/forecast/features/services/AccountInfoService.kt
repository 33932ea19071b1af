/*
 * Background service that refreshes the signed-in user's stored account info on a timer while it
 * runs. onCreate injects dependencies and then schedules a TimerTask. On each tick the task reads
 * the saved user hash and, when one exists, asks AccountManager for user info. The result is saved
 * through PreferencesHelper. onDestroy cancels the task and disposes the latest request.
 */
package com.pelratec.experts.forecast.features.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.pelratec.experts.forecast.commons.extensions.openApplicationScope
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.manager.AccountManager
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AccountInfoService : Service() {

  @Inject
  lateinit var accountManager: AccountManager

  @Inject
  lateinit var preferencesHelper: PreferencesHelper

  private var timerTask: TimerTask? = null

  private var accountInfoDisposable: Disposable? = null

  /**
   * 5 × 60 × 1000 = 300,000 ms is used as both the first delay and the period, so the first check
   * comes five minutes after creation.
   */
  private val intervalMillis: Long = 5 * 60 * 1000L

  private fun requestAccountInfo(hash: String) {
    accountInfoDisposable = accountManager.getUserInfo(hash)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({ userShort ->
        userShort?.let {
          // The request hash is copied onto the result before saving, so the stored user data
          // carries it.
          it.hash = hash
          preferencesHelper.saveUserData(it)
        }
      }, {
        Logger.e("Unable to retrieve account info", it.printStackTrace())
      })
  }

  override fun onBind(intent: Intent?): IBinder? = null

  override fun onCreate() {
    super.onCreate()
    openApplicationScope().inject(this)
    timerTask = object : TimerTask() {
      override fun run() {
        println("checking account info.....")
        // The hash is read on every tick, so no request is made while no user hash is saved.
        preferencesHelper.userHash?.let {
          requestAccountInfo(it)
        }
      }
    }
    val timer = Timer()
    timer.scheduleAtFixedRate(
      timerTask,
      intervalMillis,
      intervalMillis
    )
  }

  override fun onDestroy() {
    super.onDestroy()
    timerTask?.cancel()
    accountInfoDisposable?.dispose()
  }
}
