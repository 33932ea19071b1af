package com.pelratec.experts.forecast

import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The program's start: the replacement server, then PredictionLeagueApp and MainActivity.
 * Prints the texts on screen and writes a screenshot to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.server
        }
    }

    @Test
    fun startShowsHomeWithServerData() {
        val root = startMain().window.decorView
        val texts = visibleTexts(root)
        println("== on screen ==\n" + texts.joinToString("\n"))
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(File("target/start-screen.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        // The home screen's experts block is filled from the server's top users.
        assertTrue(texts.toString(), texts.any { it.contains("alexpro", ignoreCase = true) })
    }

    @Test
    fun secondStartInSameProcess() {
        assertTrue(visibleTexts(startMain().window.decorView).any { it.contains("alexpro", ignoreCase = true) })
    }
}
