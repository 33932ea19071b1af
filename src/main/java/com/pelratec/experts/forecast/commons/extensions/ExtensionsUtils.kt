package com.pelratec.experts.forecast.commons.extensions

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView
import com.instacart.library.truetime.TrueTime
import com.pelratec.experts.forecast.PredictionLeagueApp
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.ui.listener.RecyclerItemClickListener
import com.pelratec.experts.forecast.commons.ui.listener.SafeClickListener
import com.pelratec.experts.forecast.commons.utils.ApplicationUtils
import com.pelratec.experts.forecast.di.annotation.ApplicationScope
import com.pelratec.experts.forecast.model.User
import com.squareup.picasso.Picasso
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Date
import java.util.Locale
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import toothpick.Scope
import toothpick.Toothpick

val monthNamesSymbols = object : DateFormatSymbols() {
	override fun getMonths(): Array<String> {
		// Month names are read from app string resources on each call, so they follow the app
		// locale instead of the JVM locale. Index 11, and anything past index 10, maps to
		// December.
		PredictionLeagueApp.sAppContext.let { ctx ->
			return Array(12) {
				when (it) {
					0 -> ctx.getString(R.string.app_month_jan)
					1 -> ctx.getString(R.string.app_month_feb)
					2 -> ctx.getString(R.string.app_month_mar)
					3 -> ctx.getString(R.string.app_month_apr)
					4 -> ctx.getString(R.string.app_month_may)
					5 -> ctx.getString(R.string.app_month_jun)
					6 -> ctx.getString(R.string.app_month_jul)
					7 -> ctx.getString(R.string.app_month_aug)
					8 -> ctx.getString(R.string.app_month_sep)
					9 -> ctx.getString(R.string.app_month_oct)
					10 -> ctx.getString(R.string.app_month_nov)
					else -> ctx.getString(R.string.app_month_dec)
				}
			}
		}
	}
}

/**
 * This is the same pattern using the "_prep" string variants, a second set of month names for a
 * different date context.
 */
val monthNamesPrepSymbols = object : DateFormatSymbols() {
	override fun getMonths(): Array<String> {
		PredictionLeagueApp.sAppContext.let { ctx ->
			return Array(12) {
				when (it) {
					0 -> ctx.getString(R.string.app_month_jan_prep)
					1 -> ctx.getString(R.string.app_month_feb_prep)
					2 -> ctx.getString(R.string.app_month_mar_prep)
					3 -> ctx.getString(R.string.app_month_apr_prep)
					4 -> ctx.getString(R.string.app_month_may_prep)
					5 -> ctx.getString(R.string.app_month_jun_prep)
					6 -> ctx.getString(R.string.app_month_jul_prep)
					7 -> ctx.getString(R.string.app_month_aug_prep)
					8 -> ctx.getString(R.string.app_month_sep_prep)
					9 -> ctx.getString(R.string.app_month_oct_prep)
					10 -> ctx.getString(R.string.app_month_nov_prep)
					else -> ctx.getString(R.string.app_month_dec_prep)
				}
			}
		}
	}
}

fun openApplicationScope(): Scope = Toothpick.openScope(ApplicationScope::class.java)

fun Activity.openActivityScope(name: String? = null): Scope {
	// The activity scope is a child of the application scope. When no name is given, the activity
	// instance itself keys the scope, so each activity instance gets its own.
	return Toothpick.openScopes(ApplicationScope::class.java, name ?: this)
}

/**
 * Get application available width
 *
 * @param context current context
 * @return width of the screen currently using
 */
fun getScreenWidth(context: Context): Int {
	return context.resources.displayMetrics.widthPixels
}

/**
 * Make view visible (set visibility="visible")
 */
fun View?.show() {
	this?.let {
		this.visibility = View.VISIBLE
	}
}

/**
 * Hide view (set visibility="gone")
 */
fun View?.hide() {
	this?.let {
		this.visibility = View.GONE
	}
}

/**
 * Make view invisible (set visibility="invisible")
 */
fun View?.makeInvisible() {
	this?.let {
		this.visibility = View.INVISIBLE
	}
}

/**
 * Check if network is connected
 *
 * @param context current context
 * @return [Boolean] true if internet connection is found
 */
fun isNetworkConnected(context: Context): Boolean? {
	val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
	val activeNetworkInfo = connectivityManager.activeNetworkInfo
	// Returns false when there is no active network.
	return activeNetworkInfo != null && activeNetworkInfo.isConnected
}

/**
 * Get local device ID
 *
 * @return the device's ANDROID_ID or an empty string
 */
fun getAndroidId(): String {
	val appContext = PredictionLeagueApp.sAppContext
	// A null ANDROID_ID becomes "".
	return Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}

/**
 * All event times are interpreted in this fixed zone regardless of the device zone. As a result,
 * an event string of "2020-01-01 18:00:00" means 18:00 in this zone for every user.
 */
private val mskZone: ZoneId
	get() = ZoneId.of("Europe/Moscow")

/**
 * Parse [eventTimeStr] date-time string using [DateTimeFormatter]
 *
 * @param dateFormatStr date pattern e.g 'yyyy-MM-dd hh:mm:ss' or 'yyyy-MM-dd'
 * @return [ZonedDateTime] for moscow time zone
 */
fun parseMskDateTime(eventTimeStr: String, dateFormatStr: String = "yyyy-MM-dd HH:mm:ss"): ZonedDateTime {
	val formatter = DateTimeFormatter.ofPattern(dateFormatStr)
	val eventLocalDateTime = LocalDateTime.parse(eventTimeStr, formatter)
	return eventLocalDateTime.atZone(mskZone)
}

fun parseLocalDateTime(it: String, pattern: String = "yyyy-MM-dd HH:mm:ss"): LocalDateTime =
	LocalDateTime.parse(it, DateTimeFormatter.ofPattern(pattern))

fun parseLocalDate(it: String, pattern: String = "yyyy-MM-dd"): LocalDate =
	LocalDate.parse(it, DateTimeFormatter.ofPattern(pattern))

fun currentTimeMillis(): Long {
	// Prefers TrueTime's network-synced clock when it is ready and falls back to the device clock,
	// which the user can change.
	return if (TrueTime.isInitialized()) {
		TrueTime.now().time
	} else {
		ZonedDateTime.now().toInstant().toEpochMilli()
	}
}

fun millisUntilEvent(eventTime: Long): Long {
	val eventDateTime = Instant.ofEpochMilli(eventTime).atZone(mskZone)
	val nowDateTime = Instant.ofEpochMilli(currentTimeMillis()).atZone(mskZone)
	// The result is negative once the event time has passed.
	return ChronoUnit.MILLIS.between(nowDateTime, eventDateTime)
}

/**
 * Calculate difference between [eventTimeStr] (parsed using [dateFormatStr]) and current time
 *
 * @param eventTimeStr date-time string
 * @param dateFormatStr date pattern e.g 'yyyy-MM-dd hh:mm:ss'
 *
 * @return time left between date-times in millis
 */
fun millisUntilParsedEvent(eventTimeStr: String, dateFormatStr: String): Long {
	val eventDateTime = parseMskDateTime(eventTimeStr, dateFormatStr)
	val nowDateTime = Instant.ofEpochMilli(currentTimeMillis()).atZone(mskZone)
	return ChronoUnit.MILLIS.between(nowDateTime, eventDateTime)
}

fun fromEpochMillis(millis: Long): ZonedDateTime {
	return ZonedDateTime.ofInstant(Instant.ofEpochMilli(millis), mskZone)
}

fun ZonedDateTime.formatHourMinute(): String {
	// Hours and minutes are between 0 and 23 and 0 and 59, so one padding zero is always enough
	// here. For example, 9:05 becomes "09:05".
	val hours = this.hour.toString().padWithLeadingZero(2)
	val minutes = this.minute.toString().padWithLeadingZero(2)
	return "$hours:$minutes"
}

fun ZonedDateTime.formatDayMonth(): String {
	val fmt = DateTimeFormatter.ofPattern("dd MMMM")
	return fmt.format(this)
}

/**
 * Reformat a 'yyyy-MM-dd HH:mm:ss' date-time string into 'dd MMMM yyyy HH:mm'
 *
 * @param dateStr string to parse
 * @return formatted [String] or an empty string for null input
 */
fun reformatDateTimeString(dateStr: String?): String {
	val formatterIn = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
	val formatterOut = DateTimeFormatter.ofPattern("dd MMMM yyyy HH:mm")
	// A null input yields "" instead of throwing. A non-null string that does not match the
	// pattern still throws DateTimeParseException.
	return dateStr?.let {
		LocalDateTime.parse(dateStr, formatterIn).format(formatterOut)
	} ?: ""
}

fun reformatLocalDate(dateStr: String?, formatIn: String = "yyyy-MM-dd", formatOut: String = "dd MMMM yyyy"): String {
	val formatterIn = DateTimeFormatter.ofPattern(formatIn)
	val formatterOut = DateTimeFormatter.ofPattern(formatOut)
	return dateStr?.let {
		LocalDate.parse(dateStr, formatterIn).format(formatterOut)
	} ?: ""
}

/**
 * Change output date format for the specified input date string
 *
 * @param inDateStr string to parse
 * @param outDateFormatPattern output pattern e.g 'dd/MM/yyyy'
 *
 * @return [String] in a specified [outDateFormatPattern]
 */
fun reformatDate(inDateStr: String, outDateFormatPattern: String): String {
	val currentFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
	return SimpleDateFormat(outDateFormatPattern, Locale.getDefault()).format(currentFormat.parse(inDateStr))
}

fun formatDateTimeString(dateTimeStr: String?, outFormatStr: String): String {
	val formatterOut = DateTimeFormatter.ofPattern(outFormatStr)
	return dateTimeStr?.let {
		parseLocalDateTime(dateTimeStr).format(formatterOut)
	} ?: ""
}

fun formatFloat(value: Float, decimals: Int = 2): String {
	// Rounds to the given number of decimals using the default locale, so the decimal separator
	// may be a comma. For example, 3.14159f with decimals=2 gives "3.14".
	return String.format("%." + decimals + "f", value)
}

fun formatEpochDate(time: Long?, format: String = "dd MMMM yyyy HH:mm"): String {
	// A null time formats as epoch 0, in the device's default zone and locale.
	return SimpleDateFormat(format).format(Date(time ?: 0L))
}

/**
 * Prepends a single zero to a [String] shorter than [minLength]
 */
fun String.padWithLeadingZero(minLength: Int): String {
	// Adds at most one zero. With minLength 2, "5" becomes "05", but "5" with minLength 3 only
	// becomes "05".
	return if (this.length < minLength) "0$this" else this
}

/**
 * Add '+' prefix to the [String]
 *
 * @return [String] with '+' at the beginning
 */
fun String.withPlusPrefix(): String {
	return String.format("+%s", this)
}

fun String.withStarSuffix(): String {
	return String.format("%s*", this)
}

/**
 * Remove all non-print, line break characters (from '\u0000' to '\u001F') except for tab, carriage return '\r', new line '\n' etc.
 *
 * @return [String] with all non-print characters removed
 */
fun String.stripNonPrintable(): String {
	// \p{Print} covers printable ASCII only, so this also removes non-ASCII characters such as
	// Cyrillic or accented letters, not just control characters.
	val re = Regex("[^\\n\\r\\t\\p{Print}]")

	return re.replace(this, "")
}

/**
 * Removes all non-digit characters
 *
 * @return numeric [String]
 */
fun String.stripNonDigits(): String {
	// For example, "+7 (912) 345" becomes "7912345".
	return this.replace(Regex("\\D"), "")
}

/**
 * Wrap a [String] around a pair of parentheses '()'
 *
 * @return 'before rain' ==> '(before rain)'
 */
fun String.wrapInParentheses(): String {
	return String.format("(%s)", this)
}

/**
 * Add the application specific char sequence ('mark') to the end of the [String] without a sign
 */
fun String.appendApplicationMark(ctx: Context): String {
	return this.formatWithMark(ApplicationUtils.getCurrencySymbol(ctx), false)
}

/**
 * Groups [String] containing digits into groups of 3 separated by a space. Note that input [str]
 * is expected to be numeric.
 *
 * @param addSign whether to add '+' at the end of a positive [str]
 * @param mark add a custom string to the end of a [str]
 *
 * @exception NumberFormatException if [str] cannot be converted to a numeric type
 */
private fun groupDigitsWithMark(str: String, addSign: Boolean, mark: String): String {
	var result = ""
	var counter = 1
	// Inserts a space before every fourth emitted character, counting from the right, so "1234567"
	// becomes "1 234 567". The inserted space also advances the counter, which keeps later groups
	// at three digits.
	str.trim().reversed().forEach { c ->
		if (counter % 4 == 0) {
			result = " $result"
			counter++
		}

		result = c + result
		counter++
	}

	if (addSign) {
		// The sign check happens after grouping and throws NumberFormatException for non-numeric
		// input or input beyond the Long range. Zero and negative values get no suffix, and the
		// '+' is appended at the end rather than the start.
		result += if (str.toLong() > 0) "+" else ""
	}

	// With an empty mark the result has no trailing separator. Otherwise exactly one space
	// separates the trimmed digits from the mark.
	if (mark.isEmpty()) {
		return result.trim()
	}

	return "${result.trim()} $mark"
}

/**
 * Shortcut for [groupDigitsWithMark] with a default parameter of [mark]
 *
 * @param mark add a custom string to the end of a [String]
 */
fun String.formatWithMark(mark: String = "", addSign: Boolean = true): String {
	return groupDigitsWithMark(this, addSign, mark)
}

/**
 * Appends primary [ApplicationUtils.getCurrencySymbol] mark to a input [String]
 *
 * @param ctx android context
 * @param addSign add a sign to the end of a [String]
 */
fun String.formatWithPrimaryMark(ctx: Context, addSign: Boolean = false): String {
	return groupDigitsWithMark(this, addSign, ApplicationUtils.getCurrencySymbol(ctx))
}

/**
 * Appends secondary [ApplicationUtils.getCurrencySymbol] mark to a input [String]
 *
 * @param ctx android context
 * @param addSign add a sign to the end of a [String]
 */
fun String.formatWithSecondaryMark(ctx: Context, addSign: Boolean = false): String {
	return groupDigitsWithMark(this, addSign, ApplicationUtils.getCurrencySymbol(ctx))
}

/**
 * Formats the [String] with the percentage label resource
 */
fun String.formatPercentage(): String {
	return String.format(PredictionLeagueApp.sAppContext.getString(R.string.percentage_lbl), this)
}

/**
 * Invokes [block] only if all three parameters are non-null, otherwise returns null
 *
 * @see [letIfAllNonNull2]
 */
fun <T1 : Any, T2 : Any, T3 : Any, R : Any> letIfAllNonNull3(
	p1: T1?,
	p2: T2?,
	p3: T3?,
	block: (T1, T2, T3) -> R?
): R? {
	return if (p1 != null && p2 != null && p3 != null) block(p1, p2, p3) else null
}


/**
 * Invokes [block] only if both parameters are non-null, otherwise returns null
 *
 * @see [letIfAllNonNull3]
 */
fun <T1 : Any, T2 : Any, R : Any> letIfAllNonNull2(
	p1: T1?,
	p2: T2?,
	block: (T1, T2) -> R?
): R? {
	return if (p1 != null && p2 != null) block(p1, p2) else null
}

/**
 * Setup on the [RecyclerView.OnItemTouchListener]. See [RecyclerItemClickListener] for more details
 */
fun RecyclerView.setOnItemClickListener(clickEvent: (Int) -> Unit) {
	addOnItemTouchListener(RecyclerItemClickListener(context, object : RecyclerItemClickListener.OnItemClickListener {
		override fun onItemClick(view: View, position: Int) {
			clickEvent(position)
		}

	}))
}

/**
 * Setup listener to handle right drawable click event for the [EditText]
 */
fun EditText.setOnRightDrawableClickListener(onClicked: (view: EditText) -> Unit) {
	this.let {
		it.setOnTouchListener { v: View, event: MotionEvent ->
			var hasConsumed = false

			if (v is EditText) {
				// A touch counts as a drawable hit when x falls inside the right padding area,
				// measured from the view's own left edge. Every event in that strip is consumed,
				// but the callback runs only on ACTION_UP, so a press and release fire it once.
				if (event.x >= ((v.width - v.totalPaddingRight).toFloat())) {
					if (event.action == MotionEvent.ACTION_UP) {
						onClicked(it)
					}
					hasConsumed = true
				}
			}

			// Touches outside the drawable strip return false so that normal text editing and
			// focus keep working.
			hasConsumed
		}
	}
}

fun ImageView.addImageOverlay(width: Int, height: Int, parent: ViewGroup, @DrawableRes color: Int) {
	val lp = ConstraintLayout.LayoutParams(width, height).apply {
		topToTop = this@addImageOverlay.id
		bottomToBottom = this@addImageOverlay.id
		startToStart = this@addImageOverlay.id
	}

	val imageView = ImageView(context)
	imageView.setImageResource(color)
	imageView.layoutParams = lp
	// The padding is in raw pixels, not dp.
	imageView.setPadding(3, 3, 3, 3)

	parent.addView(imageView)
}

/**
 * Load a drawable resource into the [ImageView]
 */
fun ImageView.loadDrawable(@DrawableRes drawable: Int) {
	Picasso.get().load(drawable).into(this)
}

/**
 * Load an image from [imageUrl] into the [ImageView]. Urls containing "plugm" are replaced by the local drawable
 *
 * @param useDummyImg show the default championship logo while loading
 */
fun ImageView.loadImage(imageUrl: String, useDummyImg: Boolean = false) {
	// The check is case-insensitive, so "PLUGM" also matches.
	if (imageUrl.lowercase(Locale.ROOT).contains("plugm")) {
		loadDrawable(R.drawable.plugm)
	} else {
		(if (useDummyImg) Picasso.get().load(imageUrl).placeholder(R.drawable.no_championship_logo)
		else Picasso.get().load(imageUrl)).into(this)
	}
}

/**
 * setOnClickListener() event throttled against repeated clicks
 */
fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
	val safeClickListener = SafeClickListener {
		onSafeClick(it)
	}
	setOnClickListener(safeClickListener)
}

/**
 * Inflate a layout with [layoutId] using the [ViewGroup] as a parent
 *
 * @return inflated [View] for the [layoutId] layout
 */
fun ViewGroup.inflateLayout(layoutId: Int, attachToRoot: Boolean = false): View {
	val layout = LayoutInflater.from(context).inflate(layoutId, this, attachToRoot)

	return layout
}

fun setMarginsCompat(v: View, l: Int, t: Int, r: Int, b: Int) {
	// Views whose params do not support margins are left unchanged.
	if (v.layoutParams is ViewGroup.MarginLayoutParams) {
		val p = v.layoutParams as ViewGroup.MarginLayoutParams
		p.setMargins(l, t, r, b)
		v.requestLayout()
	}
}

fun getDrawableById(context: Context, @DrawableRes drawableId: Int): Drawable? = ContextCompat.getDrawable(
	context,
	drawableId
)

fun View.setWeightPercent(percent: Int) {
	// A width of 0 lets the LinearLayout weight alone decide the horizontal size. This replaces
	// any existing layout params.
	val lp = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
	// The weight is a fraction of 1, so 25 gives 0.25. Sibling weights are meant to total 1 when
	// the percents total 100.
	lp.weight = percent.toFloat() / 100
	this.layoutParams = lp
}

fun View.setWidthPercent(percent: Int, parentWidth: Int) {
	val lp = this.layoutParams
	// For example, 30 percent of 1080 px gives 324. The layout params must already be set, or this
	// throws.
	lp.width = (percent.toFloat() / 100 * parentWidth).toInt()
	this.layoutParams = lp
}

@Suppress("DEPRECATION")
fun fromHtmlText(html: String): Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
	// FROM_HTML_MODE_LEGACY on API 24 and above matches the older single-argument behavior used
	// below.
	Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
} else {
	Html.fromHtml(html)
}

fun View.bindUserStats(item: User) {
	// setup stats bar
	ApplicationUtils.getWinsPercent(item.win, item.lose, item.draw).let { wPct ->
		findViewById<LinearLayout>(R.id.user_profile_wins).apply {
			this.setWeightPercent(wPct)
		}
	}

	ApplicationUtils.getLossesPercent(item.win, item.lose, item.draw).let { lPct ->
		findViewById<LinearLayout>(R.id.user_profile_loss).apply {
			this.setWeightPercent(lPct)
		}
	}

	ApplicationUtils.getDrawsPercent(item.win, item.lose, item.draw).let { dPct ->
		findViewById<LinearLayout>(R.id.user_profile_draws).apply {
			this.setWeightPercent(dPct)
		}
	}
}

fun buildTwoColorText(
	mainContent: String,
	mainContentColor: Int,
	endContent: String,
	endContentColor: Int,
	resources: Resources
): SpannableString {
	val spannable = SpannableString(mainContent + endContent)

	spannable.setSpan(
		ForegroundColorSpan(
			ResourcesCompat.getColor(resources, mainContentColor, null)
		), 0, mainContent.length, 0
	)

	spannable.setSpan(
		ForegroundColorSpan(
			ResourcesCompat.getColor(resources, endContentColor, null)
		), mainContent.length + 1, mainContent.length + endContent.length, 0
	)

	return spannable
}

fun getColorCompat(color: Int, ctx: Context?): Int {
	return ctx?.let {
		// A null context yields 0, which is a fully transparent color.
		ResourcesCompat.getColor(ctx.resources, color, null)
	} ?: 0
}

/**
 * Like lazy, for a value taken from the fragment's view: it is built again for each new view, as
 * the one built for a destroyed view would still point at that view's widgets.
 */
fun <T> Fragment.viewLazy(initializer: () -> T): ReadOnlyProperty<Fragment, T> = object : ReadOnlyProperty<Fragment, T> {
	private var value: T? = null

	override fun getValue(thisRef: Fragment, property: KProperty<*>): T = value ?: initializer().also {
		value = it
		viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
			if (event == Lifecycle.Event.ON_DESTROY) value = null
		})
	}
}
