/*
 * Host part for the NFC tests, the NFC service Robolectric lacks: discover() gives the intent that
 * foreground dispatch hands the activity for an NDEF text tag, or null for a tag the app ignore()s
 * seen again within the debounce time; once it stays away so long, the app's listener is called.
 */
package com.valnetra.host;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.util.Arrays;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNfcAdapter;

@Implements(NfcAdapter.class)
public class ShadowNfcService extends ShadowNfcAdapter {
    private byte[] ignoredId;
    private int debounceMs;
    private long lastSeen;
    private NfcAdapter.OnTagRemovedListener removed;

    @Implementation
    protected boolean ignore(Tag tag, int debounceMs, NfcAdapter.OnTagRemovedListener listener, Handler handler) {
        ignoredId = tag.getId();
        this.debounceMs = debounceMs;
        removed = listener;
        seen();
        return true;
    }

    public Intent discover(Tag tag, String text) {
        if (ignoredId != null && Arrays.equals(ignoredId, tag.getId())) {
            seen();
            return null;
        }
        NdefMessage message = new NdefMessage(NdefRecord.createTextRecord("en", text));
        return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
            .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[] {message})
            .putExtra(NfcAdapter.EXTRA_TAG, tag);
    }

    private void seen() {
        lastSeen = SystemClock.uptimeMillis();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (ignoredId != null && SystemClock.uptimeMillis() - lastSeen >= debounceMs) {
                ignoredId = null;
                removed.onTagRemoved();
            }
        }, debounceMs);
    }
}
