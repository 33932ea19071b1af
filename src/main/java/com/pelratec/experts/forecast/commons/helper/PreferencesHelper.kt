/*
 * Stores app state as Gson JSON strings in SharedPreferences, one fixed key per kind of data.
 * Every save goes through saveObject, and most reads go through getObject or getObjectByType. A
 * read parses the string again each time, so callers get a fresh object, and any change to it is
 * lost unless the matching save follows. The coupon methods share one pattern: load the stored
 * holder or fall back to CouponDataHolder.INSTANCE, change its items or currentItem, then save the
 * whole holder. User, notification, story and install-day data use the same read-modify-write
 * cycle, while two flags are kept in AppKeys rather than in preferences.
 */
package com.pelratec.experts.forecast.commons.helper

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.utils.AppKeys
import com.pelratec.experts.forecast.commons.utils.ApplicationUtils
import com.pelratec.experts.forecast.features.prediction.create.CouponDataHolder
import com.pelratec.experts.forecast.model.ContestFullInfo
import com.pelratec.experts.forecast.model.LineCoef
import com.pelratec.experts.forecast.model.LineEvent
import com.pelratec.experts.forecast.model.NotificationStack
import com.pelratec.experts.forecast.model.NotificationType
import com.pelratec.experts.forecast.model.Prediction
import com.pelratec.experts.forecast.model.SportItem
import com.pelratec.experts.forecast.model.StoryData
import com.pelratec.experts.forecast.model.StorySeenInfo
import com.pelratec.experts.forecast.model.Subscription
import com.pelratec.experts.forecast.model.User
import com.pelratec.experts.forecast.model.UserNotification
import com.pelratec.experts.forecast.model.UserShort
import com.pelratec.experts.forecast.model.UserSubscription
import java.lang.reflect.Type

/**
 * All persistent reads and writes go through preferences; the helper keeps no cached copies of its
 * own.
 */
class PreferencesHelper(private val preferences: SharedPreferences) {

    /**
     * Parsed from JSON on every access, so this is null when no user has been saved or after
     * clearUserData.
     */
    val userData: UserShort?
        get() = getObject("com.pelratec.experts.forecast.prefs.key.user.data", UserShort::class.java)

    /**
     * Null both when there is no stored user and when the stored user has no hash.
     */
    val userHash: String?
        get() = userData?.hash

    /**
     * Null when nothing is stored; removeNotification deletes the key rather than saving an empty
     * stack.
     */
    val notificationStack: NotificationStack?
        get() = getObject("com.pelratec.experts.forecast.prefs.key.user.notifications", NotificationStack::class.java)

    fun getUserSubscriptions(): List<UserSubscription> {
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // UserSubscription objects instead of generic maps.
        val subType = object : TypeToken<ArrayList<UserSubscription>>() {

        }.type

        // A missing key parses to null, which is turned into an empty list, so callers never get
        // null.
        return getObjectByType<List<UserSubscription>?>("com.pelratec.experts.forecast.prefs.key.user.subscr", subType) ?: emptyList()
    }

    /**
     * Once this is set, isFeedbackDue stays false even if the need-ask flag is set again.
     */
    fun setFeedbackRequested() {
        preferences.edit().putBoolean("com.pelratec.sport.forecast.features.feedback.request", true).apply()
    }

    /**
     * Changes only AppKeys.feedEnabled; nothing in preferences is touched.
     */
    fun clearAppKeyFlag() {
        AppKeys.feedEnabled = false
    }

    fun setFeedbackNeedAsk() {
        preferences.edit().putBoolean("com.pelratec.sport.forecast.features.feedback.need.ask", true).apply()
    }

    /**
     * The feedback sheet is due once asking is needed and until the user has answered it.
     */
    fun isFeedbackDue(): Boolean =
        preferences.getBoolean("com.pelratec.sport.forecast.features.feedback.need.ask", false) &&
            !preferences.getBoolean("com.pelratec.sport.forecast.features.feedback.request", false)

    fun markStorySlideSeen(title: String, storyPos: Int) {
        // storyList is a freshly parsed copy, so setting seen below has no effect until
        // saveStoryList writes the list back.
        val data = storyList
        val cur = data?.find { it.title == title }
        // Nothing is saved when no story has this title or it has no data.
        cur?.data?.let {
            val slide = it[storyPos]
            slide?.let {
                println("story $title, slide = $storyPos heading = ${slide.heading}")
                slide.seen = true
                // The seen id is built from title, heading, body and image URL and kept in a
                // separate set from the list itself.
                addStorySeen(StorySeenInfo(ApplicationUtils.buildSeenId(
                        title,
                        slide.heading,
                        slide.body,
                        slide.imageUrl
                ), true))
                // The whole story list is written back, including the changed slide's seen flag.
                saveStoryList(data)
            }
        }
    }

    // True while the message for this install day has not been sent yet
    fun isInstallDayPending(days: Int): Boolean {
        val map = getInstallMsgSentMap().toMutableMap()
        // With no stored map, the default map has every day false, so this returns true. After
        // markInstallDay for the same day it returns false. A day key missing from a stored map
        // reads as null, which also gives false.
        return map[InstallDays.forDays(days)] == false
    }

    fun hasAppKeyFlag(): Boolean = AppKeys.feedEnabled

    /**
     * The cart holds at most one subscription: the old one is cleared before the new one is
     * written.
     */
    fun setCartSubscription(s: Subscription) {
        clearCart()
        saveObject(s, "com.pelratec.experts.forecast.prefs.key.user.cart")
        AppKeys.counter = 1
    }

    /**
     * A null user is ignored, so the stored user is left as it was.
     */
    fun saveUserData(user: UserShort?) {
        user?.let {
            saveObject(user, "com.pelratec.experts.forecast.prefs.key.user.data")
        }
    }

    fun saveUserSubscriptions(subscriptions: List<UserSubscription>) {
        saveObject(subscriptions, "com.pelratec.experts.forecast.prefs.key.user.subscr")
    }

    /**
     * Reads and then deletes the token, so a second call without a new saveDeviceToken returns
     * null.
     */
    fun popDeviceToken(): String? {
        val token = getObject("com.pelratec.experts.forecast.prefs.key.device.token", String::class.java)
        removeObject("com.pelratec.experts.forecast.prefs.key.device.token")
        return token
    }

    /**
     * When no coupon is stored, the shared CouponDataHolder.INSTANCE is used. position must be valid for
     * its items or removeAt throws.
     */
    fun removeCouponItem(position: Int) {
        var holder = coupon

        if (holder == null) {
            holder = CouponDataHolder.INSTANCE
        }

        holder.items.removeAt(position)

        saveCoupon(holder)
    }

    /**
     * Only the first item whose coefficient matches both title and id is removed. The holder is
     * saved even when nothing matched.
     */
    fun removeCouponCoef(bet: LineCoef) {
        var holder = coupon

        if (holder == null) {
            holder = CouponDataHolder.INSTANCE
        }

        val item = holder.items.find { it.lineCoef?.title == bet.title && it.lineCoef?.id == bet.id }
        holder.items.remove(item)

        saveCoupon(holder)
    }

    fun removeNotification(pos: Int) {
        // Without a stored stack nothing happens; otherwise pos must be a valid index or removeAt
        // throws.
        val stack = notificationStack ?: return
        stack.items.removeAt(pos)

        // Removing the last item deletes the key, so later reads of notificationStack give null,
        // not an empty stack.
        if (stack.items.isEmpty()) {
            clearNotifications()
        } else {
            saveObject(stack, "com.pelratec.experts.forecast.prefs.key.user.notifications")
        }
    }

    fun clearNotifications() {
        removeObject("com.pelratec.experts.forecast.prefs.key.user.notifications")
    }

    fun saveContests(contests: ContestFullInfo) {
        saveObject(contests, "com.pelratec.sport.forecast.features.contests")
    }

    fun saveCoupon(holder: CouponDataHolder) {
        saveObject(holder, "com.pelratec.experts.forecast.prefs.key.coupon")
    }

    fun saveDeviceToken(token: String) {
        saveObject(token, "com.pelratec.experts.forecast.prefs.key.device.token")
    }

    fun saveFriendCouponList(feed: List<Prediction>?) {
        feed?.let {
            saveObject(it, "com.pelratec.sport.forecast.features.feed.friends")
        }
    }

    fun saveStoryList(stories: List<StoryData>?) {
        stories?.let {
            saveObject(it, "com.pelratec.sport.forecast.features.stories.list")
        }
    }

    fun setCouponCoefs(coefs: List<LineCoef>) {
        var holder = coupon

        if (holder == null) {
            holder = CouponDataHolder.INSTANCE
        }

        // Replaces the contents of the current item's lineCoefs list in place instead of assigning
        // a new list.
        val curList = holder.currentItem.lineCoefs
        curList.clear()
        curList.addAll(coefs)
        saveCoupon(holder)

    }

    fun addCouponItem(item: CouponDataHolder.CouponItem) {
        var holder = coupon
        if (holder == null) {
            holder = CouponDataHolder.INSTANCE
        }

        // The same item object becomes the current item and the last list entry. After a save and
        // reload, Gson restores them as separate objects.
        holder.currentItem = item

        holder.items.add(item)

        saveCoupon(holder)
    }

    fun saveTopExperts(experts: List<User>) {
        saveObject(experts, "com.pelratec.sport.forecast.features.top.experts")
    }

    fun addCouponCoef(coef: LineCoef) {
        var holder = coupon
        if (holder == null) {
            holder = CouponDataHolder.INSTANCE
        }

        // Appends currentItem itself, so within this call the list entry and currentItem are the
        // same object. Once saved and read back, they become separate copies.
        holder.currentItem.lineCoef = coef
        holder.items.add(holder.currentItem)

        saveCoupon(holder)
    }

    fun saveTopsFilter(filter: List<SportItem>) {
        saveObject(filter, "com.pelratec.sport.forecast.features.tops.filter")
    }

    fun setCouponChampionship(champId: Long, title: String) {
        var holder = coupon

        if (holder == null) {
            holder = CouponDataHolder.INSTANCE
        }

        holder.currentItem.startTime = champId
        holder.currentItem.eventName = title

        saveCoupon(holder)
    }

    fun setCouponMode() {
        var holder = coupon

        if (holder == null) {
            holder = CouponDataHolder.INSTANCE
        }

        holder.savedPosition = 4

        saveCoupon(holder)

    }

    fun setCouponEvent(event: LineEvent) {
        var holder = coupon

        if (holder == null) {
            holder = CouponDataHolder.INSTANCE
        }

        // The event id goes into endTime, which is the field updateCouponCoef matches against.
        holder.currentItem.endTime = event.id
        holder.currentItem.selection = event.side1Name
        holder.currentItem.outcome = event.side2Name
        holder.currentItem.betType = event.side1Logo
        holder.currentItem.notes = event.side2Logo
        holder.currentItem.marketName = event.date + event.time
        holder.currentItem.selected = event.live

        saveCoupon(holder)
    }

    fun updateCouponCoef(eventId: Long, newCoef: Float) {
        var holder = coupon

        if (holder == null) {
            holder = CouponDataHolder.INSTANCE
        }

        val list = holder.items
        // Keeps only items whose endTime equals eventId, for example items filled by
        // setCouponEvent with that event.
        val filtered = list.filter {
            val endTime = it.endTime

            endTime != null && endTime == eventId
        }


        // first() throws NoSuchElementException when no item matches. Only the first match is
        // updated, and an item with a null lineCoef is left unchanged but the holder is still
        // saved.
        filtered.first().lineCoef?.let {
            it.coef = newCoef
        }

        saveCoupon(holder)
    }

    fun markInstallDay(days: Int) {
        val map = getInstallMsgSentMap().toMutableMap()
        val key = InstallDays.forDays(days)
        val cur = map[key]
        // Only a false entry is flipped to true. A day missing from the stored map stays missing.
        if (cur == false) {
            map[key] = true
        }
        // The map is saved even when nothing changed, so the first call writes the default
        // all-false map with this day set.
        saveObject(map, "com.pelratec.sport.forecast.features.install.time.map")
    }

    fun replaceCouponCoef(pos: Int, coef: LineCoef) {
        var holder = coupon

        if (holder == null) {
            holder = CouponDataHolder.INSTANCE
        }

        // The coefficient is written both to the current item and to the entry at pos, which must
        // be a valid index into items.
        holder.currentItem.lineCoef = coef

        holder.items[pos].lineCoef = coef

        saveCoupon(holder)
    }

    fun pushNotification(notification: UserNotification) {
        val stack = notificationStack ?: NotificationStack(mutableListOf())
        // If any stored notification has type KAPPER_STATE, the new notification is dropped and
        // nothing is saved.
        if (hasNoKapperNotifications(stack))
            addNotification(stack, notification)
    }

    fun setUserAvatar(url: String?, ctx: Context) {
        val cur = userData

        cur?.let {
            // A null url falls back to the NO_AVATAR_IMG_PATH string resource.
            it.avatar =
                    url ?: ctx.getString(R.string.NO_AVATAR_IMG_PATH)
        }

        // With no stored user, cur is null and saveUserData does nothing.
        saveUserData(cur)
    }

    fun setCouponSport(sportId: Int, sportName: String) {
        var holder = coupon

        if (holder == null) {
            holder = CouponDataHolder.INSTANCE
        }

        // Selecting a sport also sets the holder's confirmed flag.
        holder.confirmed = true
        holder.currentItem.itemId = sportId
        holder.currentItem.label = sportName

        saveCoupon(holder)
    }

    fun setUserBank(bank: Float?) {
        val cur = userData

        cur?.let {
            // A null bank is stored as 0f.
            it.bank = bank ?: 0f
        }

        saveUserData(cur)
    }

    private fun hasNoKapperNotifications(stack: NotificationStack): Boolean =
            stack.items.filter { it.type == NotificationType.KAPPER_STATE }.isEmpty()

    fun clearContestsAndExperts() {
        removeObject("com.pelratec.sport.forecast.features.contests")
        removeObject("com.pelratec.sport.forecast.features.top.experts")
    }

    fun hasUserHash(): Boolean = userData?.hash != null

    /**
     * Each InstallDays value maps to false, meaning no install-day message has been marked yet.
     */
    private fun createDefaultInstallDaysMap(): Map<InstallDays, Boolean> =
            InstallDays.values().map { it to false }.toMap()

    fun clearCart() {
        removeObject("com.pelratec.experts.forecast.prefs.key.user.cart")
    }

    /**
     * Returns false when no hash is stored. With a hash, a null or 0 userId returns true.
     * Otherwise it returns true only if the stored username equals username; for example, userId 5
     * with a stored user that has a null username gives false.
     */
    fun isSameUser(userId: Long?, username: String): Boolean {
        var ok = false
        if (hasUserHash()) {
            if (userId != null && userId != 0L) {
                val cur = userData

                if (cur?.username.equals(username)) {
                    ok = true
                }

            } else
                ok = true
        }

        return ok
    }

    private fun addNotification(stack: NotificationStack, notification: UserNotification) {
        stack.items.add(notification)
        saveObject(stack, "com.pelratec.experts.forecast.prefs.key.user.notifications")
    }

    fun clearUserData() {
        removeObject("com.pelratec.experts.forecast.prefs.key.user.data")
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * later reads see the new value.
     */
    private fun saveObject(objectForSave: Any, objectName: String) {
        val editor = preferences.edit()

        editor.putString(objectName, Gson().toJson(objectForSave))
        editor.apply()
    }

    /**
     * True when there is no stored coupon and also when the stored coupon has an empty items list.
     */
    val isCouponEmpty: Boolean
        get() {
            val c = coupon
            val items = c?.items
            return items == null || items.isEmpty()
        }

    private fun removeObject(objectName: String) {
        val editor = preferences.edit()

        editor.remove(objectName)
        editor.apply()
    }

    fun clearCoupon() {
        removeObject("com.pelratec.experts.forecast.prefs.key.coupon")
    }

    fun clearTopsFilter() {
        removeObject("com.pelratec.sport.forecast.features.tops.filter")
    }

    /**
     * Returns null when the key is absent.
     */
    val contests: ContestFullInfo?
        get() {
            val subType = object : TypeToken<ContestFullInfo>() {

            }.type
            // Reads the string directly rather than through getObject, but it gives the same null
            // result for a missing key.
            val jsonData = preferences.getString("com.pelratec.sport.forecast.features.contests", "")
            return Gson().fromJson(jsonData, subType)
        }

    val coupon: CouponDataHolder?
        get() = getObject("com.pelratec.experts.forecast.prefs.key.coupon", CouponDataHolder::class.java)

    val friendCouponList: List<Prediction>?
        get() {
            val subType = object : TypeToken<List<Prediction>>() {

            }.type
            val jsonData = preferences.getString("com.pelratec.sport.forecast.features.feed.friends", "")
            return Gson().fromJson(jsonData, subType)
        }

    val storyList: List<StoryData>?
        get() {
            val subType = object : TypeToken<List<StoryData>>() {

            }.type
            // An absent key reads as "", so this property is null until saveStoryList has stored a
            // list.
            val jsonData = preferences.getString("com.pelratec.sport.forecast.features.stories.list", "")
            return Gson().fromJson(jsonData, subType)
        }

    val storySeenSet: Set<StorySeenInfo>?
        get() {
            val subType = object : TypeToken<Set<StorySeenInfo>>() {

            }.type
            val jsonData = preferences.getString("com.pelratec.sport.forecast.features.stories.list.seen", "")
            return Gson().fromJson(jsonData, subType)
        }

    private fun getInstallMsgSentMap(): Map<InstallDays, Boolean> {
        val subType = object : TypeToken<Map<InstallDays, Boolean>>() {

        }.type
        // A stored map is returned as it is; the default all-false map is used only when nothing
        // has been stored.
        return getObjectByType<Map<InstallDays, Boolean>?>("com.pelratec.sport.forecast.features.install.time.map", subType)
                ?: createDefaultInstallDaysMap()
    }

    private fun saveStorySeenSet(info: Set<StorySeenInfo>?) {
        info?.let {
            saveObject(it, "com.pelratec.sport.forecast.features.stories.list.seen")
        }
    }

    /**
     * StorySeenInfo values that are equal to one already in the set are not added again. The set
     * is then written back as a whole.
     */
    private fun addStorySeen(inf: StorySeenInfo) {
        val set = storySeenSet
        val tmp = set?.toMutableSet() ?: LinkedHashSet()
        tmp.add(inf)
        saveStorySeenSet(tmp.toSet())
    }

    fun getTopsFilter(): List<SportItem>? {
        val subType = object : TypeToken<List<SportItem>>() {

        }.type
        val jsonData = preferences.getString("com.pelratec.sport.forecast.features.tops.filter", "")
        // Returns null when no filter is stored or after clearTopsFilter.
        return Gson().fromJson(jsonData, subType)
    }

    /**
     * A missing key reads as "", which Gson turns into null. So the non-null return type can still
     * hand back null at runtime; callers declare a nullable type or give a default.
     */
    private fun <T> getObject(objectName: String, clazz: Class<T>): T {
        val jsonData = preferences.getString(objectName, "")
        return Gson().fromJson(jsonData, clazz)
    }

    /**
     * Same as getObject, but it takes a Type so generic collections keep their element types.
     */
    private fun <T> getObjectByType(objectName: String, type: Type): T {
        val jsonData = preferences.getString(objectName, "")
        return Gson().fromJson(jsonData, type)
    }

    val cart: Subscription?
        get() {
            // Holds the single subscription set by setCouponSubscription and is null after
            // clearCart.
            return getObject("com.pelratec.experts.forecast.prefs.key.user.cart", Subscription::class.java)
        }
}
