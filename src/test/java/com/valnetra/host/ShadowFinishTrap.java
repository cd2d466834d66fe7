/*
 * Host part for a test of the app's close path (finish(), then exitProcess, which would end the
 * test JVM): finish() runs as in Robolectric, then throws Finished, so exitProcess is never reached.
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
        Finished(Activity activity) { this.activity = activity; }
    }

    @Implementation
    @Override
    protected void finish() {
        super.finish();
        throw new Finished(realActivity);
    }
}
