/*
 * The host's part for every test and the start: a phone always has an ANDROID_ID (the app's id,
 * DI.appId), Robolectric's device has none. This shadow of Settings.Secure (robolectric.properties)
 * gives it one, as Robolectric's own Secure settings would hold it, unless a test stores another.
 */
package com.valnetra.host;

import android.content.ContentResolver;
import android.provider.Settings;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

@Implements(Settings.Secure.class)
public class ShadowSecureAndroidId extends ShadowSettings.ShadowSecure {
    public static final String ANDROID_ID = "5a4d0b5e1d2c3f40";

    @Implementation
    protected static String getString(ContentResolver cr, String name) {
        String value = ShadowSettings.ShadowSecure.getString(cr, name);
        return value == null && Settings.Secure.ANDROID_ID.equals(name) ? ANDROID_ID : value;
    }
}
