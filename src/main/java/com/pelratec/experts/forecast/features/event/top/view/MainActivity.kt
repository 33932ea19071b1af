package com.pelratec.experts.forecast.features.event.top.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.ui.setupWithNavController
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.hide
import com.pelratec.experts.forecast.commons.extensions.openActivityScope
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.log.FirebaseEventLogger
import com.pelratec.experts.forecast.commons.mvp.ToolbarHelper
import com.pelratec.experts.forecast.commons.ui.RxBaseActivity
import com.pelratec.experts.forecast.commons.utils.AppKeys
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.commons.utils.ApplicationUtils
import com.pelratec.experts.forecast.features.info.notification.NotificationHelper
import com.pelratec.experts.forecast.features.intro.CustomIntro
import com.pelratec.experts.forecast.features.services.InstallationTimeService
import com.pelratec.experts.forecast.features.update.UpdateHelper
import com.pelratec.experts.forecast.manager.AccountManager
import com.orhanobut.logger.Logger
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import toothpick.Scope
import toothpick.Toothpick
import toothpick.ktp.binding.module
import javax.inject.Inject

class MainActivity : RxBaseActivity() {

    @Inject
    lateinit var logger: FirebaseEventLogger

    @Inject
    lateinit var updateHelper: UpdateHelper

    @Inject
    lateinit var prefHelper: PreferencesHelper

    @Inject
    lateinit var notifHelper: NotificationHelper

    @Inject
    lateinit var accountManager: AccountManager

    lateinit var tbHelper: ToolbarHelper

    lateinit var mainActivityScope: Scope

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate, so it is in effect when the layout below is
        // inflated.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.ac_main_activity)

        // Setup the bottom navigation view with the nav controller
        navigationView.setupWithNavController(navController)

        // This must run before the setup block, because setupUpdates, checkUserAccountAlive and
        // notifHelper read lateinit fields that only the injection fills; reading them earlier
        // throws.
        setupScope()

        // Respect current state of application and configure stuff
        if (ApplicationUtils.needsSetup()) {
            setupUpdates()
            startService(Intent(this, InstallationTimeService::class.java))

            preferencesHelper.clearContestsAndExperts()

            // A stored user hash leads to an asynchronous server check of the account; without
            // one, the intro may be started from a background thread.
            when (preferencesHelper.hasUserHash()) {
                true -> checkUserAccountAlive()
                else -> launchIntroAsync()
            }

            // Feedback is only opened as part of the setup block, on top of the navigation graph's
            // start destination.
            if (preferencesHelper.isFeedbackDue()) navController.navigate(R.id.feedback_dest)

            ApplicationUtils.markSetupDone()
        }

        // tbHelper is assigned only here, after the setup block, so every toolbar method below
        // must wait until onCreate reaches this point.
        tbHelper = ToolbarHelper(
                findViewById(R.id.toolbar),
                navController
        )

        // Example: an "idBet" extra of 42 navigates to the prediction screen with bet id 42; with
        // no extras the id is null and no navigation happens.
        getBetIdFromIntent()
                ?.takeIf { hasBetId(it) }
                ?.also { ApplicationNavigator.navigateToPrediction(navController, null, it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        Toothpick.closeScope("EventInTopActivity")
        // The sports filter that SportFilterFragment saves through clearTopsFilter/saveTopsFilter
        // is dropped whenever this activity is destroyed.
        prefHelper.clearTopsFilter()
        // Stops the service that checkUserAccountAlive starts for a live account.
        ApplicationNavigator.stopAccountInfoService(this)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so an unauthorized event is logged each time the activity
        // returns without a stored user hash.
        if (!preferencesHelper.hasUserHash()) logger.logUnauthorized()
        updateHelper.checkUpdateInProgress()
    }

    // ----------------------------------------------
    // Private stuff
    // ----------------------------------------------

    private fun setupUpdates() {
        // The helper receives this activity before the availability check runs.
        updateHelper.setActivity(this)
        updateHelper.checkUpdateAvailable()
    }

    private fun setupScope() {
        mainActivityScope = openActivityScope()
        // The module binds a new UpdateHelper and this activity as Activity; inject(this) then
        // fills this activity's @Inject fields from that scope.
        mainActivityScope
                .installModules(module {
                    bind(UpdateHelper::class.java).toInstance(UpdateHelper())
                    bind(Activity::class.java).toInstance(this@MainActivity)
                })
                .inject(this)
    }

    private fun checkUserAccountAlive() {

        val userHash = preferencesHelper.userHash

        // Without a hash nothing happens here: no check, no services and no intro.
        if (userHash != null) {

            // The check runs on the io scheduler and delivers its result on the main thread; the
            // subscription is added to disposables.
            accountManager
                    .checkUserAccountAlive(userHash)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ isAlive: Boolean ->

                        if (!isAlive) {
                            // User data is cleared before the intro is launched; showIntroIfNeeded
                            // checks hasUserHash, so this order matters.
                            preferencesHelper.clearUserData()
                            launchIntroAsync()
                        }

                        if (isAlive) {
                            ApplicationNavigator.startAccountInfoService(this)
                            ApplicationNavigator.startUserSubscriptionsService(this)

                            // The eligibility check uses the same hash that was just confirmed
                            // alive.
                            notifHelper.checkKapperEligibility(userHash)
                        }
                    }) { throwable: Throwable ->
                        Logger.e("Unable to verify user alive status", throwable.message)
                    }
                    .run(disposables::add)
        }
    }

    /**
     * Each call starts a new plain thread that is not tracked in disposables.
     */
    private fun launchIntroAsync() = Thread { showIntroIfNeeded(this) }.start()

    private fun showIntroIfNeeded(activity: MainActivity) {

        val preferencesHelper = activity.preferencesHelper

        // The intro needs both conditions: no user hash and the app key flag set. The flag is
        // cleared after starting the intro, so a later call finds it unset and does nothing.
        if (!preferencesHelper.hasUserHash() && preferencesHelper.hasAppKeyFlag()) {
            val intent = Intent(activity, CustomIntro::class.java)
            activity.startActivity(intent)

            preferencesHelper.clearAppKeyFlag()
        }
    }

    fun noOp() = Unit

    private fun getBetIdFromIntent(): Long? {
        val extras = intent.extras
        val idBetExtra = extras?.get("idBet")
        // Whatever the extra holds is turned into text and parsed: 42L or "42" gives 42; a missing
        // extra gives "null", which parses to null.
        return idBetExtra.toString().toLongOrNull()
    }

    /**
     * True for any non-null id, including 0 or negative values.
     */
    private fun hasBetId(betId: Long?) = Unit.takeIf { betId != null } != null

    // ----------------------------------------------
    // Navigation stuff
    // ----------------------------------------------

    fun hideAppBar() = findViewById<View>(R.id.appBar).hide()

    fun hideToolbar() = findViewById<View>(R.id.toolbar).hide()

    fun showAppBar() = findViewById<View>(R.id.appBar).show()

    fun hideBottomNavigation() = navigationView.hide()

    fun hideProgress() = findViewById<View>(R.id.progressBar).hide()

    fun showSearchToolbar() {
        // Search, filter, add-forecast, edit, subscription and contest toolbars hide the app bar;
        // the others show it.
        hideAppBar()

        val title = getString(R.string.app_search)
        tbHelper.setupDefaultToolbar(title)
    }

    fun showBackToolbar() {
        showAppBar()

        // The home click opens the about page through ApplicationNavigator.openUrl.
        val clickListener = View.OnClickListener { view -> openAboutPage(this, view) }
        tbHelper.setToolbarForHome(clickListener)
    }

    fun showExpertsToolbar() {
        showAppBar()

        // The lock is shown when there is no user hash or AppKeys.counter is 0; a user with a hash
        // and a counter of 3 sees no lock.
        val shouldShowLock = !prefHelper.hasUserHash() || AppKeys.counter == 0

        // Experts title
        val title = this.getString(R.string.app_experts)
        tbHelper.setToolbarForCart(title, shouldShowLock)
    }

    private fun openAboutPage(activity: MainActivity, v: View?) =
            ApplicationNavigator.openUrl(activity, "https://sports-forecasts.example/about?layout=empty")

    fun showFilterToolbar() {
        hideAppBar()

        val title = this.getString(R.string.app_filter)
        tbHelper.setupDefaultToolbar(title)
    }

    fun showTopForecastsToolbar(cbSort: View.OnClickListener) {
        showAppBar()

        val title = this.getString(R.string.app_top_forecasts)
        tbHelper.setToolbarForTops(title, cbSort)
    }

    fun showAddForecastToolbar(items: Int, cb: (View) -> Unit, cancelCb: View.OnClickListener) {
        hideAppBar()

        val title = this.getString(R.string.app_add_forecast)
        tbHelper.setToolbarWithCoupon(title, items, cb, cancelCb)
    }

    fun showEditToolbar(cb: View.OnClickListener) {
        hideAppBar()

        val title = this.getString(R.string.app_edit)
        tbHelper.addEditToolbar(title, cb)
    }

    fun showCenterBetToolbar() {
        showAppBar()

        val title = this.getString(R.string.app_center_bet)
        tbHelper.setToolbarWithSearch(title)
    }

    fun showSubscriptionToolbar() {
        hideAppBar()

        val title = this.getString(R.string.app_purchases_subscription)
        tbHelper.setTitleOnly(title)
    }

    fun showContestDetailsToolbar(ctstTitle: String) {
        hideAppBar()

        val title = getString(R.string.app_contest_details)
        // The contest details string is used as a format pattern, and ctstTitle fills its
        // placeholder.
        val subTitle = String.format(title, ctstTitle)
        tbHelper.setToolbarForTitle(subTitle)
    }

    fun showContestListToolbar() {
        hideAppBar()

        val title = this.getString(R.string.app_contest_list)
        tbHelper.setToolbarForTitle(title)
    }

    fun showTitleWithShare(title: String, shareCb: View.OnClickListener) {
        hideAppBar()
        tbHelper.setToolbarWithShareOnClick(title, shareCb)
    }

    fun showShareCallbackToolbar(title: String, shareCb: View.OnClickListener) {
        hideAppBar()
        tbHelper.setToolbarWithShareCallback(title, shareCb)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // `and` evaluates both sides. An error is logged only for the update request code with a
        // result other than RESULT_OK. super is called in every case.
        if ((requestCode == UpdateHelper.updateRequestCode) and (resultCode != Activity.RESULT_OK))
            Logger.e("Unable to load update")

        super.onActivityResult(requestCode, resultCode, data)
    }
}
