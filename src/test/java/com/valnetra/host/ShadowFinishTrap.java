/*
 * The host's part for a test of the app's own close path: the app closes with finish() and then
 * exitProcess, which would end the test's JVM. This shadow of Activity (named by that test's
 * @Config) lets finish() run as Robolectric runs it, then throws Finished, so the app's next
 * statement, exitProcess, is never reached.
 */
package com.valnetra.host;

import android.app.Activity;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(Activity.class)
public class ShadowFinishTrap extends ShadowActivity {
    public static class Finished extends RuntimeException {
        public final Activity activity;

        Finished(Activity activity) {
            this.activity = activity;
        }
    }

    @Implementation
    @Override
    protected void finish() {
        super.finish();
        throw new Finished(realActivity);
    }
}
