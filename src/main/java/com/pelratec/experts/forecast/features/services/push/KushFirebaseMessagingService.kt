/*
 * Turns each incoming push message into a local broadcast carrying its notification title, body
 * and optional idBet value, which NotificationHelper's receiver reads by the same extra keys.
 * broadcastManager is set in onCreate; while it is null, a received message is not broadcast.
 */
package com.pelratec.experts.forecast.features.services.push

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class KushFirebaseMessagingService : FirebaseMessagingService() {

    private var broadcastManager: LocalBroadcastManager? = null

    override fun onMessageReceived(message: RemoteMessage) {
        var notificationBody = ""
        var notificationTitle = ""
        var betUid: String? = null

        message.run {
            val notification = notification

            // A missing notification block or field becomes an empty string, so the body and title
            // extras are never null.
            notificationBody = notification?.body ?: ""
            notificationTitle = notification?.title ?: ""

            val data = data

            if (data != null && data.containsKey("idBet")) {
                // betUid stays null when the key is absent, and the nullable cast keeps a null
                // value null.
                betUid = data["idBet"] as String?
            }
        }

        val intent = Intent().let {
            it.action = "com.pelratec.sport.forecast.notif.data"

            it.putExtra("com.pelratec.sport.forecast.notif.body", notificationBody)
            it.putExtra("com.pelratec.sport.forecast.notif.title", notificationTitle)
            // Stored even when null, so receivers must treat the cuid extra as optional.
            it.putExtra("com.pelratec.sport.forecast.notif.cuid", betUid)

            it
        }

        broadcastManager?.sendBroadcast(intent)
    }

    override fun onCreate() {
        broadcastManager = LocalBroadcastManager.getInstance(this)
    }
}
