/*
 * Runs the app from its launcher and prints each screen it reaches. The splash is launched and
 * reported, and the run waits until it finishes. Then every activity intent it started is drained
 * from the application's shadow, and each is started in turn with that intent and reported with
 * its visible texts.
 */
package com.renreto.tourbarstravel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (not a test; see README): the host makes RenretoApplication, the server stand-in
 * answers, the launcher SplashActivity runs, and each screen the app opens is started in turn and
 * reported with the texts a user sees. Run it with
 * mvn -B -ntp -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
public class Start extends AppTest {

    @Test
    public void start() throws ClassNotFoundException {
        System.out.println("Started " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity splash = launch();
        report(splash);
        waitUntil(splash::isFinishing);
        System.out.println("  (finished)");

        Deque<Intent> opened = new ArrayDeque<>();
        // Drains the shadow's queue of started intents. Pushing puts each one at the deque's head,
        // so the loop below reports them in the reverse of the order drained: A then B gives B
        // then A.
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            opened.push(intent);
        }
        for (Intent intent : opened) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            report(start(screen, intent));
        }
    }

    private static void report(Activity activity) {
        waitUntil(() -> true);
        System.out.println("Screen " + activity.getClass().getSimpleName() + ": " + texts(activity));
    }
}
