// Stand-in for the AdMob SDK's AdRequest: no ad service is reached. A load answers later on the
// main looper: it succeeds online and fails with AdMob's network-error code 2 offline.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    static void answer(Context context, AdListener listener, Runnable loaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (network != null && network.isConnected())
                loaded.run();
            else if (listener != null)
                listener.onAdFailedToLoad(2);
        });
    }
}
