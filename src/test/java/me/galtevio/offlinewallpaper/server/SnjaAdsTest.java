/*
 * Checks SnjaAds under Robolectric against stub ad SDKs, whose loads answer only when the main
 * looper is idled and fail with code 2 when no active network is set. Tests drive banner, show and
 * admob_native, then inspect the container's children, the interstitial's loaded flag, or the long
 * stored under "ads" in the "adstimer" preferences. Network state is switched through the
 * ConnectivityManager shadow, so the order of setNetwork and idle calls decides which loads
 * succeed.
 */
package me.galtevio.offlinewallpaper.server;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SnjaAdsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ConnectivityManager network = context.getSystemService(ConnectivityManager.class);

    /**
     * Returns the saved show time, or 0 when the key is absent.
     */
    private long shown() {
        return context.getSharedPreferences("adstimer", Context.MODE_PRIVATE).getLong("ads", 0);
    }

    /**
     * Runs the tasks posted to the main looper, which is when stub ad loads succeed or fail.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void setNetwork(NetworkInfo info) {
        shadowOf(network).setActiveNetworkInfo(info);
    }

    @Test
    public void createdKeepsSavedTimeAndLoadsInterstitial() {
        SnjaAds ads = new SnjaAds(context);
        // Robolectric starts each test with empty preferences, so this reads the value the
        // constructor itself writes.
        assertEquals(new Date("01/01/2018").getTime(), shown());
        idle();
        // Idling let the stub's online load finish, which sets the loaded flag.
        assertTrue(ads.interstitial.isLoaded());
        ads.show();
        long saved = shown();
        new SnjaAds(context);
        assertEquals(saved, shown());
    }

    @Test
    public void bannerKeepsOneAdViewAndGoesWhenItsLoadFails() {
        SnjaAds ads = new SnjaAds(context);
        FrameLayout container = new FrameLayout(context);
        ads.banner(container);
        ads.banner(container);
        idle();
        // The two banner calls before idling still leave a single child in the container.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
        // With no network the third banner call's load fails, and the test expects the AdView to
        // be removed.
        setNetwork(null);
        ads.banner(container);
        idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void showUsesTheLoadedAdOnceEachInterval() {
        SnjaAds ads = new SnjaAds(context);
        idle();
        long before = System.currentTimeMillis();
        ads.show();
        assertFalse(ads.interstitial.isLoaded());
        long saved = shown();
        assertTrue(saved >= before);
        idle();
        assertTrue(ads.interstitial.isLoaded());
        ads.show();
        // A second show within the interval leaves the fresh ad loaded and the saved time
        // unchanged.
        assertTrue(ads.interstitial.isLoaded());
        assertEquals(saved, shown());
    }

    @Test
    public void showWithNoAdLoadedSavesTheTimeAndAsksForOne() {
        NetworkInfo online = network.getActiveNetworkInfo();
        // Constructing offline makes the first interstitial load fail, so show later finds no ad
        // loaded.
        setNetwork(null);
        SnjaAds ads = new SnjaAds(context);
        idle();
        setNetwork(online);
        long before = System.currentTimeMillis();
        ads.show();
        assertTrue(shown() >= before);
        idle();
        assertTrue(ads.interstitial.isLoaded());
    }

    @Test
    public void nativeAdsArriveOnceAtCountOrAsCollectedOnFailure() {
        SnjaAds ads = new SnjaAds(context);
        List<Integer> sizes = new ArrayList<>();
        ads.admob_native(3, natives -> sizes.add(natives.size()));
        idle();
        // Online, the stub delivers all three ads, and the callback fires once with the whole
        // list.
        assertEquals(Arrays.asList(3), sizes);
        setNetwork(null);
        ads.admob_native(3, natives -> sizes.add(natives.size()));
        idle();
        // Offline the load fails with code 2, and the callback receives an empty list.
        assertEquals(Arrays.asList(3, 0), sizes);
    }
}
