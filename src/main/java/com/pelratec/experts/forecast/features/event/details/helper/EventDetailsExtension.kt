/*
 * Fills an event-details view from an Event: player names, logos, and a status section that
 * differs for not started, in progress and finished. bind hides all status views, sets names and
 * logos, then calls updateStatus. updateStatus cancels any running countdown and runs one status
 * renderer. v and sportTimeHelper are lateinit and must be set first: every lookup goes through v,
 * and the in-progress renderer uses sportTimeHelper.
 */
package com.pelratec.experts.forecast.features.event.details.helper

import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.formatEpochDate
import com.pelratec.experts.forecast.commons.extensions.loadImage
import com.pelratec.experts.forecast.commons.extensions.millisUntilEvent
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.commons.helper.SportTimeHelper
import com.pelratec.experts.forecast.model.Event
import com.pelratec.experts.forecast.model.EventStatus
import com.pelratec.experts.forecast.model.GameDetails
import pl.bclogic.pulsator4droid.library.PulsatorLayout
import java.util.concurrent.TimeUnit

class EventDetailsExtension {
    private val defaultWidth = 55
    private val defaultHeight = 40

    /**
     * Kept so the owner can cancel the running countdown; each status update cancels a previous
     * one before a new one may start.
     */
    var countDownTimer: CountDownTimer? = null
        private set
    /**
     * Used only when drawing the in-progress bar; without it, an IN_PROGRESS event fails because
     * the property was never initialised.
     */
    lateinit var sportTimeHelper: SportTimeHelper

    /**
     * Root view that every findViewById in this class searches.
     */
    lateinit var v: View

    /**
     * Names and logos are set before the status, so the header is filled even when the status is
     * not one of the three handled cases.
     */
    private fun updateEvent(data: Event) {
        setPlayerNames(data.sideName1, data.sideName2)
        // The logo paths from the event are appended directly to a fixed host.
        setLogos(
            "https://scoreboard.example" + data.sideLogo1,
            "https://scoreboard.example" + data.sideLogo2
        )
        updateStatus(data)
    }

    /**
     * Hours are total hours, not wrapped at 24. Minutes and seconds are what is left after
     * removing whole hours and whole minutes. Example: 3,725,000 ms gives 1 h, 62 − 60 = 2 min,
     * 3725 − 3720 = 5 s.
     */
    private fun formatCountdown(millisUntilFinished: Long): String {
        return String.format(
            v.context.getString(R.string.app_countdown_format_hms),
            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
            (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(
                    millisUntilFinished
                )
            )),
            (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(
                    millisUntilFinished
                )
            ))
        )
    }

    /**
     * Ticks every 1000 ms. The label is looked up once, and the timer is kept in countDownTimer so
     * updateStatus can cancel it.
     */
    private fun startCountdown(millisBeforeEvent: Long) {
        val timerLabel = v.findViewById<TextView?>(R.id.eventStatusCountdownText)
        countDownTimer = object : CountDownTimer(millisBeforeEvent, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                v.context?.let {
                    // The label starts out hidden (hideStatusViews), so the first tick is what
                    // makes it visible.
                    timerLabel?.visibility = View.VISIBLE
                    timerLabel?.text = formatCountdown(millisUntilFinished)
                }
            }

            override fun onFinish() {
                timerLabel?.text = "X:X"
            }
        }.start()
    }

    /**
     * toHours truncates, so 24 h 59 min counts as 24 and returns false. Only 25 or more whole
     * hours count as more than a day.
     */
    private fun isMoreThanDayAway(millisUntilFinished: Long): Boolean {
        return TimeUnit.MILLISECONDS.toHours(millisUntilFinished) > 24
    }

    private fun updateProgressBar(data: Event) {
        val progress = v.findViewById<View>(R.id.progress)
        val progressParams = progress.layoutParams
        // Example: a 300 px track with a time factor of 0.5 gives a 150 px bar. A missing minute
        // is passed as 0.
        progressParams.width = (v.findViewById<View>(R.id.progressTrack)
            .width * sportTimeHelper.getTimeFactor(
                data.sportName,
                data.details?.minute ?: 0,
                data.details?.time
            )).toInt()
        progress.layoutParams = progressParams
        progress.show()
    }

    private fun showInProgress(data: Event) {
        v.findViewById<View>(R.id.scoreContainer).show()
        val eventDateTextView = v.findViewById<TextView>(R.id.eventDateText)

        // When the game time is missing, a generic in-progress label is shown instead.
        eventDateTextView.text =
            data.details?.time ?: v.context.getString(R.string.tops_details_event_in_prgrs_lbl)

        v.findViewById<PulsatorLayout>(R.id.pulsator).start()

        val scoreTextView = v.findViewById<TextView>(R.id.scoreText)

        scoreTextView.visibility = View.VISIBLE
        scoreTextView.text = data.details?.result

        v.findViewById<FrameLayout>(R.id.progressContainer).visibility = View.VISIBLE

        v.findViewById<TextView>(R.id.progressTimeLbl).text =
            String.format(
                v.context.getString(R.string.tops_details_time_lbl),
                data.details?.time ?: "",
                data.details?.minute
            )

        updateProgressBar(data)
    }

    /**
     * The date line shows the formatted start date. The score is shown only when a result exists;
     * any result containing "null", for example "null:null", is shown as blank.
     */
    private fun showFinished(details: GameDetails?, eventDate: Long?) {
        val eventDateTextView = v.findViewById<TextView>(R.id.eventDateText)

        eventDateTextView.text = formatEpochDate(eventDate)
        details?.result?.let {
            val scoreTextView = v.findViewById<TextView>(R.id.scoreText)
            scoreTextView.visibility = View.VISIBLE
            scoreTextView.text = if (it.contains("null")) {
                ""
            } else {
                it
            }
        }

        val resultPartTextView = v.findViewById<TextView>(R.id.resultPartText)

        // Set even when details is null, which clears the text.
        resultPartTextView.text = details?.resultPart
    }

    /**
     * Does nothing for a null date. Otherwise there are three cases: more than a day away shows
     * the date label and a not-started text; time already reached shows a dash; anything else
     * starts the countdown with the under-24-hours text.
     */
    private fun showNotStarted(eventDate: Long?) {
        eventDate?.let { it ->
            val millisUntilEvent = millisUntilEvent(it)
            val eventDateTextView = v.findViewById<TextView>(R.id.eventDateText)

            eventDateTextView.text = if (isMoreThanDayAway(millisUntilEvent)) {
                val eventDateText = v.findViewById<TextView>(R.id.eventDateTextLbl)

                eventDateText.text = formatEpochDate(eventDate)
                eventDateText.visibility = View.VISIBLE

                v.context.getString(R.string.tops_details_event_not_started_lbl)
            } else {
                // Zero or negative means the start time has passed while the status still says not
                // started.
                if (millisUntilEvent <= 0) {
                    "—"
                } else {
                    startCountdown(millisUntilEvent)
                    v.context.getString(R.string.tops_details_event_not_started_less24_lbl)
                }
            }
        }
    }

    /**
     * Resets the optional status views so a reused view does not keep what the previous status
     * showed. Only bind calls it, so calling updateStatus alone leaves earlier status views
     * visible.
     */
    fun hideStatusViews() {
        v.findViewById<TextView>(R.id.eventDateTextLbl).visibility = View.GONE
        v.findViewById<TextView>(R.id.scoreText).visibility = View.GONE
        v.findViewById<TextView>(R.id.eventStatusCountdownText).visibility = View.GONE
        v.findViewById<FrameLayout>(R.id.progressContainer).visibility = View.GONE
    }

    fun setPlayerNames(firstPlayerName: String?, secondPlayerName: String?) {
        v.findViewById<TextView>(R.id.player1NameText).text = firstPlayerName
        v.findViewById<TextView>(R.id.player2NameText).text = secondPlayerName
    }

    fun setLogos(firstLogoUrl: String, secondLogoUrl: String) {
        val firstLogoImageView = v.findViewById<ImageView>(R.id.event_side1_logo)
        firstLogoImageView.loadImage(firstLogoUrl, true)
        val secondLogoImageView = v.findViewById<ImageView>(R.id.event_side2_logo)
        secondLogoImageView.loadImage(secondLogoUrl, true)
    }

    fun bind(data: Event) {
        hideStatusViews()
        updateEvent(data)
    }

    fun updateStatus(data: Event) {
        // Cancelled first so no more than one countdown ever updates the label. Statuses other
        // than the three listed change no views.
        countDownTimer?.cancel()
        countDownTimer = null
        when (data.eventStatus) {
            EventStatus.NOT_STARTED -> showNotStarted(data.dateTimeMs)
            EventStatus.IN_PROGRESS -> showInProgress(data)
            EventStatus.FINISHED -> showFinished(data.details, data.dateTimeMs)
            else -> {}
        }
    }
}
