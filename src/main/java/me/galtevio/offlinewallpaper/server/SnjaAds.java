/*
 * Manages app advertising: a banner, an interstitial with a fallback full-screen ad, and batches
 * of native ads, each turned on by its id. The constructor loads the last show time from private
 * preferences, initializes the ad SDKs and preloads an interstitial. show() is throttled so that a
 * full-screen ad appears at most once per interval, and this gap holds across app restarts. Native
 * ads reach the caller through NativeAdListener in one list.
 */
package me.galtevio.offlinewallpaper.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.Date;

public class SnjaAds {
    // an empty id turns the matching ad type off
    private static final String admob_interstitial = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    private static final String admob_banner = "YOUR_ADMOB_BANNER_UNIT_ID";
    private static final String admob_native = "YOUR_ADMOB_NATIVE_UNIT_ID";
    private static final String start_app = "";

    /**
     * Epoch milliseconds of the last time show() passed its gap check. It is stored under "ads" in
     * the "adstimer" preferences so the gap holds after a restart.
     */
    private long last_showing;
    private int INTERVAL; // interval in seconds
    Context context;
    SharedPreferences sharedPreferences;
    InterstitialAd interstitial;

    public SnjaAds(Context context) {
        this.context = context;
        this.sharedPreferences = context.getSharedPreferences("adstimer", Context.MODE_PRIVATE);
        restart();
    }

    private void restart() {
        // with no saved time, an old timestamp lets the first ad show right away
        this.last_showing = sharedPreferences.getLong("ads", new Date("01/01/2018").getTime());
        this.INTERVAL = 120;
        // Writes the value back so the preference key exists even on first run.
        sharedPreferences.edit().putLong("ads", last_showing).apply();

        // The Mobile Ads SDK is initialized before any ad below is loaded.
        MobileAds.initialize(context);

        if(!admob_interstitial.trim().isEmpty()) {
            interstitial = new InterstitialAd(context);
            interstitial.setAdUnitId(admob_interstitial);
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Reloads after each close so the next show() can find a ready ad.
                    interstitial.loadAd(new AdRequest.Builder().build());
                }
            });
            interstitial.loadAd(new AdRequest.Builder().build());
        }

        if(!start_app.trim().isEmpty()) {
            StartAppSDK.init(context, start_app, false);
            StartAppAd.disableSplash();
        }
    }

    public void banner(final ViewGroup container) {
        banner(container, AdSize.SMART_BANNER);
    }

    public void banner(final ViewGroup container, AdSize size) {
        if(admob_banner.trim().isEmpty())
            return;
        // Clearing first means repeated calls replace the banner instead of stacking several in
        // one container.
        container.removeAllViews();
        AdView mAdView = new AdView(context);
        mAdView.setAdUnitId(admob_banner);
        mAdView.setAdSize(size);
        container.addView(mAdView);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Removes the empty AdView so a failed banner leaves no blank space.
                container.removeAllViews();
            }
        });
        mAdView.loadAd(new AdRequest.Builder().build());
    }

    public void show() {
        Date date = new Date();
        // Whole seconds, truncated by integer division. For example, last at 1000000 ms and now
        // 1121500 ms gives 121, which is above 120, so an ad shows; exactly 120 would not.
        long elapsed = (date.getTime()-last_showing)/1000;
        if (elapsed > INTERVAL) {
            // The time is reset even if no ad ends up shown, so a miss still waits a full
            // interval.
            last_showing = date.getTime();
            sharedPreferences.edit().putLong("ads", last_showing).apply();

            // Stays true when no interstitial could be shown, enabling the StartAppAd fallback
            // below.
            boolean show_start = true;

            if(!admob_interstitial.trim().isEmpty()) {
                if(interstitial.isLoaded()) {
                    interstitial.show();
                    show_start = false;
                }
                // Requests a new ad after a show, or retries when none was loaded.
                interstitial.loadAd(new AdRequest.Builder().build());
            }

            if(!start_app.trim().isEmpty() && show_start) {
                StartAppAd.showAd(context);
            }
        }
    }

    public interface NativeAdListener {
        public void onNativeAds(ArrayList<UnifiedNativeAd> ads);
    }

    /**
     * Each loaded ad goes into one shared list. The listener fires with that list when exactly
     * count ads have arrived, or on a load error.
     */
    public void admob_native(final int count, final NativeAdListener listener){
        if(admob_native.trim().isEmpty())
            return;
        final ArrayList<UnifiedNativeAd> natives = new ArrayList<>();
        AdLoader.Builder builder = new AdLoader.Builder(context, admob_native);
        builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        natives.add(unifiedNativeAd);
                        // The equality check fires the listener only when the list reaches count.
                        // If fewer arrive and no error is reported, the listener is never called.
                        if (natives.size() == count)
                            listener.onNativeAds(natives);
                    }
                });
        // On a load error the listener gets the ads collected so far
        AdLoader adLoader = builder.withNativeAdOptions(new NativeAdOptions.Builder().build())
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                        listener.onNativeAds(natives);
                    }
                }).build();

        // Request count ads in a single AdRequest
        adLoader.loadAds(new AdRequest.Builder().build(), count);
    }

}
