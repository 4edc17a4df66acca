package cn.valleria.kkcore.ad;

import android.app.Activity;
import android.os.Build;
import android.os.Looper;
import android.widget.FrameLayout;

import cn.valleria.bless.MainActivity;
import cn.valleria.kkcore.ad.agent.BannerAgent;
import cn.valleria.kkcore.ad.agent.SplashAgent;
import cn.valleria.kkcore.app.KKBaseApplication;

import com.umeng.onlineconfig.OnlineConfigAgent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KKAdTest {

    /** Puts recording agent creators under the keys; returns the keys the ad code asks for. */
    private static List<String> record(AdAgentFactory factory, String... keys) {
        // Filled from the creators' callbacks, so it shows which keys the ad code asked for and in
        // what order.
        final List<String> asked = new ArrayList<>();
        for (final String key : keys) {
            factory.registerAgentCreator(key, new AgentCreator() {
                @Override
                public BannerAgent createBannerAgent() {
                    asked.add(key);
                    // A null agent is returned because the tests check only which key was asked.
                    return null;
                }

                @Override
                public SplashAgent createSplashAgent() {
                    asked.add(key);
                    return null;
                }
            });
        }
        return asked;
    }

    private static void setParam(String key, String value) {
        OnlineConfigAgent.getInstance().setConfigParam(key, value);
    }

    @After
    public void clearParams() {
        // The online config is one shared instance, so each rate key is set back to null to keep
        // one test's rates out of the next.
        for (String key : Arrays.asList("BannerRates", "AdSplashRates", "IgnoreSplashManufactures", "InterstitialRates")) {
            setParam(key, null);
        }
    }

    private static AdAgentFactory appFactory() {
        return ((KKBaseApplication) RuntimeEnvironment.getApplication()).getAdAgentFactory();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the launcher splash and checks that it hands over to MainActivity. */
    private static void assertSplashOpensMain() {
        Activity splash = Robolectric.buildActivity(KKSplashActivity.class).setup().get();
        idle();
        // The splash must finish itself and start exactly MainActivity, with no second activity
        // after it.
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void splashWithoutAdOpensMainActivity() {
        assertSplashOpensMain();   // not pro -> GDT agent -> its stand-in has no ad
    }

    @Test
    public void adSplashRatesPickTheAgent() {
        List<String> asked = record(appFactory(), "gdt", "baidu");
        // gdt gets rate 0 and baidu 100, so only baidu is expected to be asked.
        setParam("AdSplashRates", "gdt=0;baidu=100");
        assertSplashOpensMain();
        assertEquals(Arrays.asList("baidu"), asked);
        // spaces are read past and a rate that is no number is skipped
        asked.clear();
        setParam("AdSplashRates", "gdt=x; gdt = 0 ; baidu = 100");
        assertSplashOpensMain();
        assertEquals(Arrays.asList("baidu"), asked);
    }

    @Test
    public void ignoredManufacturerGetsNoSplashAd() {
        List<String> asked = record(appFactory(), "gdt");
        // The device's own manufacturer, lowercased, is the second of two comma-separated names,
        // and then no agent may be asked at all.
        setParam("IgnoreSplashManufactures", "other," + Build.MANUFACTURER.toLowerCase());
        assertSplashOpensMain();
        assertTrue(asked.isEmpty());
    }

    private static void showBanner(AdAgentFactory factory) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new KKBannerAd(activity, factory).moveAdViewToViewGroup(activity, new FrameLayout(activity));
    }

    @Test
    public void bannerFallsBackToNextAgentWithoutAd() {
        // A factory of its own, so the creator registered here stays out of the application's
        // factory.
        AdAgentFactory factory = new AdAgentFactory(RuntimeEnvironment.getApplication());
        List<String> asked = record(factory, "admob");
        showBanner(factory);   // default agent gdt: its stand-in answers no ad
        idle();
        // The fallback waits on a delay: idling without moving the clock asks nobody, and 20
        // seconds of clock time brings the request to admob.
        assertTrue(asked.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(Arrays.asList("admob"), asked);
    }

    @Test
    public void bannerRatesPickTheAgent() {
        AdAgentFactory factory = new AdAgentFactory(RuntimeEnvironment.getApplication());
        List<String> asked = record(factory, "gdt", "baidu");
        setParam("BannerRates", "gdt=0;baidu=100");
        showBanner(factory);
        assertEquals(Arrays.asList("baidu"), asked);

        // A fresh factory and recorder, so what the first banner asked does not count for the
        // second.
        factory = new AdAgentFactory(RuntimeEnvironment.getApplication());
        asked = record(factory, "gdt", "baidu");
        setParam("BannerRates", "gdt=x; gdt = 0 ; baidu = 100");
        showBanner(factory);
        assertEquals(Arrays.asList("baidu"), asked);
    }

    @Test
    public void interstitialRatesSkipARateThatIsNoNumber() {
        setParam("InterstitialRates", "admob=x; baidu = 100");
        // The rate admob=x is skipped and baidu keeps 100, so the interstitial is still expected
        // to show.
        assertTrue(new KKInterstitialAd(RuntimeEnvironment.getApplication(), appFactory().getAdSettings()).showAdIfNeeded());
    }
}
