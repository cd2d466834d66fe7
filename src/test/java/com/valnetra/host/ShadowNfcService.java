/*
 * The host's part for the NFC tests: Robolectric's NfcAdapter has no NFC service behind it, so a
 * tag is never dispatched and ignore() never acts. This shadow (named by a test's @Config) plays
 * the service for NDEF text tags: discover() turns a tag brought to the phone into the
 * NDEF_DISCOVERED intent that foreground dispatch hands to the activity, unless the tag is one the
 * app asked to ignore and it was seen again within the debounce time; once the ignored tag has
 * stayed away that long, the app's OnTagRemovedListener is called on the main thread.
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
    private NfcAdapter.OnTagRemovedListener removedListener;
    private final Handler main = new Handler(Looper.getMainLooper());

    @Implementation
    protected boolean ignore(Tag tag, int debounceMs, NfcAdapter.OnTagRemovedListener listener, Handler handler) {
        ignoredId = tag.getId();
        this.debounceMs = debounceMs;
        removedListener = listener;
        seen();
        return true;
    }

    /** A tag holding one NDEF text record comes to the phone: the intent to dispatch, or null. */
    public Intent discover(Tag tag, String text) {
        if (getIntent() == null) return null;   // no foreground dispatch enabled
        if (ignoredId != null && Arrays.equals(ignoredId, tag.getId())) {
            seen();
            return null;
        }
        NdefMessage message = new NdefMessage(NdefRecord.createTextRecord("en", text));
        return new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
            .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[] {message})
            .putExtra(NfcAdapter.EXTRA_TAG, tag)
            .putExtra(NfcAdapter.EXTRA_ID, tag.getId());
    }

    private void seen() {
        lastSeen = SystemClock.uptimeMillis();
        main.postDelayed(() -> {
            if (ignoredId != null && SystemClock.uptimeMillis() - lastSeen >= debounceMs) {
                ignoredId = null;
                if (removedListener != null) removedListener.onTagRemoved();
            }
        }, debounceMs);
    }
}
