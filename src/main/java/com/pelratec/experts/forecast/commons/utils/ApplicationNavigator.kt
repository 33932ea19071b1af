/*
 * Stateless helpers that turn app actions into navigation. Most methods call
 * NavController.navigate with a navigation-graph id and, where the target needs input, a Bundle
 * built by bundleOf under fixed string keys. The rest start Android intents for sharing, viewing
 * URIs, and starting or stopping services. Nothing is kept between calls, so each key string and
 * id must match what the receiving destination reads. Several methods share one action and key
 * set, so they open the same screen with the same arguments.
 */
package com.pelratec.experts.forecast.commons.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.features.services.AccountInfoService
import com.pelratec.experts.forecast.features.services.UserSubscriptionsService
import com.pelratec.experts.forecast.model.Contest4Rating
import com.pelratec.experts.forecast.model.ContestFullInfo
import com.pelratec.experts.forecast.model.SportItem

/**
 * Holds no instance state; every helper lives in the companion and is called as
 * ApplicationNavigator.name(...).
 */
class ApplicationNavigator {

    @Suppress("MemberVisibilityCanBePrivate")
    companion object {
        fun navigateToAbout(ctrl: NavController) {
            ctrl.navigate(R.id.action_gl_abouts)
        }

        /**
         * Because eventId's default comes before predId, callers that omit eventId must pass
         * predId by name. A null eventId is stored as a null entry rather than left out.
         * openPredictionDetails builds the same action and bundle.
         */
        fun navigateToPrediction(ctrl: NavController, eventId: Long? = null, predId: Long) {
            ctrl.navigate(R.id.action_gl_predictions,
                bundleOf(
                    "com.pelratec.sport.forecast.features.event.prediction.id" to eventId,
                    "com.pelratec.sport.forecast.features.fr_events_in_top.prediction.id" to predId
                )
            )
        }

        fun navigateToHelp(ctrl: NavController) {
            ctrl.navigate(R.id.action_gl_helps)
        }

        fun navigateToFeed(ctrl: NavController) {
            ctrl.navigate(R.id.action_gl_feeds)
        }

        fun navigateToSportsFilter(ctrl: NavController, sports: List<SportItem>) {
            // bundleOf stores the array only if SportItem is Parcelable, Serializable or a
            // CharSequence type; any other element type makes it throw IllegalArgumentException.
            ctrl.navigate(R.id.action_gl_sports_filter, bundleOf("com.pelratec.experts.forecast.features.event.filter.sports" to sports.toTypedArray()))
        }

        fun navigateToStory(ctrl: NavController, title: String) {
            ctrl.navigate(R.id.action_gl_home_stories, bundleOf("com.pelratec.sport.forecast.features.home.story.name" to title))
        }

        fun navigateToSettings(ctrl: NavController) {
            ctrl.navigate(R.id.action_gl_settings)
        }

        fun navigateToUser(ctrl: NavController, userId: Long) {
            ctrl.navigate(R.id.action_gl_user,
                bundleOf(
                    "com.pelratec.sport.forecast.features.account.user.id" to userId,
                )
            )
        }

        /**
         * Uses a different action from navigateToEventsInTop but the same uid key, and adds the
         * fromAdd flag, which is true unless given.
         */
        fun navigateToEventsInTopFromAdd(ctrl: NavController, uid: Long, fromAdd: Boolean = true) {
            ctrl.navigate(R.id.action_gl_events_in_top_from_add,
                bundleOf(
                    "com.pelratec.sport.forecast.features.fr_events_in_top.udi" to uid,
                    "com.pelratec.sport.forecast.features.from.add" to fromAdd,
                )
            )
        }

        fun navigateToEventsInTop(ctrl: NavController, uid: Long) {
            ctrl.navigate(R.id.action_gl_events_in_top,
                bundleOf("com.pelratec.sport.forecast.features.fr_events_in_top.udi" to uid)
            )
        }

        /**
         * Same action and key as navigateToEventsInTop and openEvent: the event id travels as the
         * uid argument.
         */
        fun navigateToEventsByEvent(ctrl: NavController, eventId: Long) {
            ctrl.navigate(R.id.action_gl_events_in_top,
                bundleOf("com.pelratec.sport.forecast.features.fr_events_in_top.udi" to eventId,)
            )
        }

        /**
         * A null userId is still written under its key, so the target sees the key present with no
         * value.
         */
        fun navigateToUserFeed(ctrl: NavController, userId: Long?, openFeed: Boolean) {
            ctrl.navigate(R.id.action_gl_user_feeds,
                bundleOf(
                    "com.pelratec.sport.forecast.features.account.user.id" to userId,
                    "com.pelratec.sport.forecast.features.account.user.open.feed" to openFeed,
                )
            )
        }

        /**
         * Same action as openUserProfile and navigateToUserPage. Those two send no open-feed entry
         * at all, while this method always sends one, false unless given.
         */
        fun navigateToUserAccount(ctrl: NavController, userId: Long?, openFeed: Boolean = false) {
            ctrl.navigate(R.id.action_gl_user_accounts,
                bundleOf(
                    "com.pelratec.sport.forecast.features.account.user.id" to userId,
                    "com.pelratec.sport.forecast.features.account.user.open.feed" to openFeed,
                )
            )
        }

        fun navigateToProfile(ctrl: NavController) {
            ctrl.navigate(R.id.action_gl_profiles)
        }

        fun navigateToNotifications(ctrl: NavController) {
            ctrl.navigate(R.id.action_gl_notifications)
        }

        fun navigateToSearch(ctrl: NavController) {
            ctrl.navigate(R.id.action_gl_searches)
        }

        fun navigateToRanking(ctrl: NavController) {
            ctrl.navigate(R.id.action_gl_rankings)
        }

        fun navigateToStatistics(ctrl: NavController) {
            ctrl.navigate(R.id.action_gl_statistics)
        }

        fun navigateFromEvent(ctrl: NavController, fromEventId: Long?) {
            ctrl.navigate(R.id.action_gl_from_event,
                bundleOf("com.pelratec.sport.forecast.features.from.event.id" to fromEventId))
        }

        /**
         * bundleOf accepts ctst only if Contest4Rating is Parcelable or Serializable; otherwise it
         * throws IllegalArgumentException.
         */
        fun navigateToContest(ctrl: NavController, ctst: Contest4Rating) {
            ctrl.navigate(R.id.action_gl_contest_detail, bundleOf("com.pelratec.experts.forecast.features.ctst" to ctst))
        }

        /**
         * Same action and key as openContest.
         */
        fun navigateToContestList(ctrl: NavController, data: ContestFullInfo) {
            ctrl.navigate(R.id.action_gl_contest_list, bundleOf("com.pelratec.experts.forecast.features.ctst.list" to data))
        }

        fun navigateToMainScreen(ctrl: NavController) {
            ctrl.navigate(R.id.action_gl_main)
        }

        fun openPredictionDetails(ctrl: NavController, eventId: Long?, predId: Long) {
            ctrl.navigate(R.id.action_gl_predictions,
                bundleOf(
                    "com.pelratec.sport.forecast.features.event.prediction.id" to eventId,
                    "com.pelratec.sport.forecast.features.fr_events_in_top.prediction.id" to predId
                )
            )
        }

        /**
         * Member extension of the companion, written as ctrl.openEvent(id) where the companion's
         * members are in scope. It builds the same navigation as navigateToEventsInTop.
         */
        fun NavController.openEvent(eventId: Long) {
            navigate(R.id.action_gl_events_in_top,
                bundleOf("com.pelratec.sport.forecast.features.fr_events_in_top.udi" to eventId)
            )
        }

        fun openUserProfile(ctrl: NavController, userId: Long?) {
            ctrl.navigate(R.id.action_gl_user_accounts,
                bundleOf("com.pelratec.sport.forecast.features.account.user.id" to userId)
            )
        }

        fun navigateToUserPage(ctrl: NavController, userId: Long?) {
            ctrl.navigate(R.id.action_gl_user_accounts,
                bundleOf("com.pelratec.sport.forecast.features.account.user.id" to userId)
            )
        }

        /**
         * These ids go to navigate(Int) with no arguments. NavController resolves each one either
         * as an action of the current destination or as a destination id.
         */
        fun openCart(ctrl: NavController) {
            ctrl.navigate(R.id.action_global_shopping_cart_dest)
        }

        fun openLogin(ctrl: NavController) {
            ctrl.navigate(R.id.login_dest)
        }

        fun openRegistration(ctrl: NavController) {
            ctrl.navigate(R.id.register_dest)
        }

        fun navigateToEditProfile(ctrl: NavController) {
            ctrl.navigate(R.id.edit_dest)
        }

        fun navigateToUserSubscriptions(ctrl: NavController) {
            ctrl.navigate(R.id.user_subscriptions_dest)
        }

        fun openContest(ctrl: NavController, data: ContestFullInfo) {
            ctrl.navigate(R.id.action_gl_contest_list, bundleOf("com.pelratec.experts.forecast.features.ctst.list" to data))
        }

        /**
         * From the contest list to the contests rating (ContestsFragment, a tab per contest), which
         * does not read the chosen contest.
         */
        fun contestSelectFromContestsToRating(ctrl: NavController, ctst: Contest4Rating) {
            ctrl.navigate(R.id.contests_dest, bundleOf("com.pelratec.experts.forecast.features.ctst" to ctst))
        }

        /**
         * The Boolean from navigateUp, which is false when it could not move up, is ignored.
         */
        fun goBack(ctrl: NavController) {
            ctrl.navigateUp()
        }

        /**
         * The url is sent as the shared text and the title as EXTRA_TITLE, and the chooser is
         * headed with the app name. No NEW_TASK flag is set, so ctx must be able to start an
         * activity without it, as an Activity can.
         */
        fun shareText(url: String, title: String, ctx: Context) {
            val shareIntent = Intent()
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, url)
            shareIntent.putExtra(Intent.EXTRA_TITLE, title)
            ctx.startActivity(Intent.createChooser(shareIntent, ctx.getString(R.string.app_name)))
        }

        /**
         * startService delivers another start command to a service that is already running rather
         * than creating a second one, and stopAccountInfoService stops it however many starts it
         * received.
         */
        fun startAccountInfoService(activity: Activity) {
            val startIntent = Intent(activity, AccountInfoService::class.java)
            activity.startService(startIntent)
        }

        fun stopAccountInfoService(activity: Activity) {
            activity.stopService(Intent(activity, AccountInfoService::class.java))
        }

        fun startUserSubscriptionsService(activity: Activity) {
            val startIntent = Intent(activity, UserSubscriptionsService::class.java)
            activity.startService(startIntent)
        }

        /**
         * A null url opens nothing.
         */
        fun openUrl(ctx: Context, url: String?) {
            // Any non-null string is parsed without validation and launched through openUriIntent,
            // whose NEW_TASK flag lets any Context be used.
            val uri = Uri.parse(url ?: return)
            openUriIntent(ctx, uri)
        }

        /**
         * Unlike openUriIntent, this sets no NEW_TASK flag, so ctx should be an Activity. If no
         * app handles the view intent, startActivity throws ActivityNotFoundException, which is
         * not caught here.
         */
        fun openUri(ctx: Context, uri: String) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            ctx.startActivity(intent)
        }

        fun openUriIntent(ctx: Context, uri: Uri) {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // NEW_TASK lets a non-activity Context, such as an application context, start the
            // viewer.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            ctx.startActivity(intent)
        }
    }
}
