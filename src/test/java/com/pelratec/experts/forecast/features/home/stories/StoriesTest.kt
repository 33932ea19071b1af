/*
 * Drives the home screen's story tiles through Robolectric against the shared test server: each
 * test starts the main activity, taps a tile by its shown title, then checks the story screen,
 * where it navigates and what it leaves behind. Story images arrive on other threads, so the tests
 * that wait for them use stepUntil, which advances both real time and the main looper's clock.
 * Seen state outlives an activity, so a second startMain in the same test finds the first story
 * already seen.
 */
package com.pelratec.experts.forecast.features.home.stories

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.TestServer
import com.pelratec.experts.forecast.features.home.rowShowing
import com.pelratec.experts.forecast.features.home.startedUris
import com.pelratec.experts.forecast.features.home.tapRow
import com.pelratec.experts.forecast.settle
import com.pelratec.experts.forecast.startMain
import com.pelratec.experts.forecast.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Stories: opened from their tiles on the home screen, shown full screen, remembered as seen. */
@RunWith(RobolectricTestRunner::class)
class StoriesTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Reading the property once before any test makes the server exist before the first
            // activity asks it for data.
            TestServer.server
        }
    }

    @Test
    fun storyOpensFromItsTileAdvancesAndIsMarkedSeen() {
        val a = startMain()
        val tiles = a.findViewById<RecyclerView>(R.id.rvStories)
        tapRow(tiles, rowShowing(tiles, "Welcome"))
        assertEquals(R.id.stories_dest, a.navController.currentDestination?.id)
        assertTrue(visibleTexts(a.window.decorView).containsAll(listOf("Forecasts from experts", "Follow the best and learn from them.")))
        // no action URL: no action button
        assertFalse(a.findViewById<View>(R.id.story_action_card).isShown)
        // the group's last slide: next leaves the stories
        a.findViewById<View>(R.id.story_next).performClick()
        settle()
        assertEquals(R.id.settings_dest, a.navController.currentDestination?.id)
        // seen: the next start lists it after the unseen one
        assertEquals(listOf("Contests", "Welcome"), visibleTexts(startMain().findViewById(R.id.rvStories)))
    }

    /** Steps the clock 50 ms at a time (Picasso hands on results after a 200 ms batch delay) until [done], for up to 5 s. */
    private fun stepUntil(done: () -> Boolean) {
        // Each pass checks first, then sleeps 50 ms of real time so background loads can finish,
        // then advances the looper by the same 50 ms so their delayed hand-offs run. 100 passes
        // give the 5 s limit, and running out is silent, so the caller's assertion is what fails.
        for (step in 1..100) {
            if (done()) return
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    @Test
    fun storyWithAnImageShowsItsTextsAndItsActionButtonOpensItsUrl() {
        val a = startMain()
        val tiles = a.findViewById<RecyclerView>(R.id.rvStories)
        tapRow(tiles, rowShowing(tiles, "Contests"))
        // memory collected while the image loads: the story still binds its texts when it comes
        System.gc()
        val texts = listOf("Play for prizes", "Join the weekly contest.")
        // The texts are only checked once the image has loaded, so the test waits for them instead
        // of asserting at once. The assertion that follows repeats the check with the visible
        // texts as its message.
        stepUntil { visibleTexts(a.window.decorView).containsAll(texts) }
        assertTrue(visibleTexts(a.window.decorView).toString(), visibleTexts(a.window.decorView).containsAll(texts))
        a.findViewById<View>(R.id.story_action_btn).performClick()
        // The action button starts an intent for the story's URL, and startedUris reads it back
        // from the activity.
        assertTrue(startedUris(a).contains("https://predictions.example/contests"))
    }

    @Test
    fun storyClosedBeforeItsImageComesLeavesWithoutACrash() {
        val a = startMain()
        val tiles = a.findViewById<RecyclerView>(R.id.rvStories)
        // Without the usual settle, the image request is still in flight when the story is closed;
        // the single idle only lets the story screen come up.
        tapRow(tiles, rowShowing(tiles, "Contests"), settleAfter = false)
        shadowOf(Looper.getMainLooper()).idle()
        a.findViewById<View>(R.id.story_close).performClick()
        // the image and its colours arrive after the story is gone
        stepUntil { false }
        assertEquals(R.id.settings_dest, a.navController.currentDestination?.id)
    }
}
