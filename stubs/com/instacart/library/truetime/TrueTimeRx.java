// Stand-in for the unserved TrueTime (com.github.instacart.truetime-android:library-extension-rx): only the members this app calls.
package com.instacart.library.truetime;

import java.util.Date;

import io.reactivex.Single;

/** RxJava 2 front of TrueTime: the NTP query as a Single that, on success, initializes TrueTime. */
public class TrueTimeRx extends TrueTime {

    private TrueTimeRx() {
    }

    public static TrueTimeRx build() {
        // A new object on each call, unlike the library's single shared instance.
        return new TrueTimeRx();
    }

    /** Queries {@code ntpPoolAddress} when subscribed and emits the corrected current time. */
    public Single<Date> initializeRx(final String ntpPoolAddress) {
        return Single.fromCallable(() -> syncWithNtp(ntpPoolAddress));
    }
}
