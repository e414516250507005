/*
 * Drives a first launch under Robolectric: after Host.serve, Splash is started and printed, and
 * its text must carry the app's version string. No activity launch is queued until a second of
 * clock has passed, and the activity that then follows must be Intro.
 */
package com.solbevo.vpn.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.solbevo.vpn.free.activities.Intro;
import com.solbevo.vpn.free.activities.Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start: Application.onCreate, Splash, then the screen it routes to. Run alone it is the
 * README's start command, and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstRunStartsAtSplashAndReachesIntro() throws Exception {
        Host.serve();
        Splash splash = Host.start(Splash.class);
        String shown = Host.print(splash);
        assertTrue(shown, shown.contains("3.0.5"));
        // Right after start nothing is queued, so Splash routes only once the clock moves on.
        assertEquals(null, Host.nextIntent());

        Host.advance(Duration.ofSeconds(1));
        Activity next = Host.next();
        Host.print(next);
        assertTrue(next instanceof Intro);
    }
}
