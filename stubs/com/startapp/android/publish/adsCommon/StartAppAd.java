// Stand-in for the StartApp SDK's StartAppAd: no ad service is reached, so no ad shows.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static void disableSplash() {
    }

    public static void showAd(Context context) {
    }
}
