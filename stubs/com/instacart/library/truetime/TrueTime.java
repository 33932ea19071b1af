// Stand-in for the unserved TrueTime (com.github.instacart.truetime-android:library): only the members this app calls.
package com.instacart.library.truetime;

import android.os.SystemClock;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Date;

/**
 * Network time: once an NTP answer has been had (through commons-net's NTPUDPClient), now() is that
 * answer moved on by the monotonic clock, so later changes to the device clock do not affect it.
 */
public class TrueTime {

    private static final int NTP_TIMEOUT_MS = 30_000;
    private static final int MAX_SERVERS_TRIED = 5;

    private static final Object LOCK = new Object();
    private static long syncedTimeMs;     // network time at the moment of the sync
    private static long syncedElapsedMs;  // SystemClock.elapsedRealtime() at the same moment
    /**
     * The sync is kept only in memory for this process; the library can also keep it in
     * SharedPreferences across restarts when it is given that cache, which is never done here.
     */
    private static boolean initialized;

    TrueTime() {
    }

    /** True once a network time answer has been received in this process. */
    public static boolean isInitialized() {
        synchronized (LOCK) {
            return initialized;
        }
    }

    /** The network-corrected current time; throws IllegalStateException before the first sync. */
    public static Date now() {
        synchronized (LOCK) {
            if (!initialized) {
                throw new IllegalStateException("TrueTime was not initialized successfully yet");
            }
            return new Date(syncedTimeMs + (SystemClock.elapsedRealtime() - syncedElapsedMs));
        }
    }

    /**
     * Asks the servers behind {@code ntpHost} (up to five of its addresses) and keeps the answer
     * with the shortest round trip. Blocking; throws the last failure if no server answers.
     */
    static Date syncWithNtp(String ntpHost) throws IOException {
        // Each of at most five addresses is asked once and the single lowest-delay answer is kept,
        // unlike the library, which repeats its request per address and takes the median of the
        // best answers.
        InetAddress[] addresses = InetAddress.getAllByName(ntpHost);
        NTPUDPClient client = new NTPUDPClient();
        client.setDefaultTimeout(NTP_TIMEOUT_MS);
        IOException lastFailure = null;
        Long bestOffset = null;
        long bestDelay = Long.MAX_VALUE;
        try {
            client.open();
            for (int i = 0; i < addresses.length && i < MAX_SERVERS_TRIED; i++) {
                try {
                    TimeInfo info = client.getTime(addresses[i]);
                    info.computeDetails();
                    Long offset = info.getOffset();
                    Long delay = info.getDelay();
                    if (offset == null) {
                        continue;
                    }
                    long d = delay == null ? Long.MAX_VALUE - 1 : delay;
                    if (bestOffset == null || d < bestDelay) {
                        bestOffset = offset;
                        bestDelay = d;
                    }
                } catch (IOException e) {
                    lastFailure = e;
                }
            }
        } finally {
            client.close();
        }
        if (bestOffset == null) {
            throw lastFailure != null ? lastFailure
                    : new IOException("No usable NTP answer from " + ntpHost);
        }
        synchronized (LOCK) {
            syncedTimeMs = System.currentTimeMillis() + bestOffset;
            syncedElapsedMs = SystemClock.elapsedRealtime();
            initialized = true;
            return new Date(syncedTimeMs);
        }
    }
}
