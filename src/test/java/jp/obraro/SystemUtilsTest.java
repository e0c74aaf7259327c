/*
 * Robolectric tests for SystemUtils, each run against a newly set-up AppActivity. They cover
 * vibration length, the manifest version name, view intents for a URL and the store page, ISO 8601
 * timestamps and the default zone offset, asset checksums, and copying text to the clipboard.
 */
package jp.obraro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;

import java.util.TimeZone;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SystemUtilsTest {

    private Activity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    private void assertStarted(String uri) {
        // Consumes one recorded activity start, so each call checks a separate start.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    @Test
    public void vibratesForTruncatedMilliseconds() {
        // Expecting 1250 for 1.2505 means the seconds are scaled by 1000 and the fraction is
        // dropped.
        SystemUtils.vibrate(1.2505f);
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(1250, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void versionNameComesFromTheManifest() {
        assertEquals("1.0.0", SystemUtils.getVersionName());
    }

    @Test
    public void opensUrlAndMarketPage() {
        SystemUtils.openUrl("https://example.com/a?b=1");
        assertStarted("https://example.com/a?b=1");
        SystemUtils.openMarketAppDetailPage();
        // The store URI takes the application id as its id parameter.
        assertStarted("market://details?id=jp.obraro.game.herodungeon");
    }

    @Test
    public void formatsTimestampsInUtcAndDefaultZone() {
        TimeZone saved = TimeZone.getDefault();
        // Pinning the default zone to UTC+9 makes the default-zone results fixed; the finally
        // block restores it for the other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            // The argument is in seconds. The UTC form shows milliseconds and Z, while the
            // default-zone form is the same instant shifted nine hours, with +09:00 and no
            // milliseconds.
            assertEquals("2020-09-13T12:26:40.000Z", SystemUtils.getIso8601StringTimeZoneUTC(1600000000));
            assertEquals("2020-09-13T21:26:40+09:00", SystemUtils.getIso8601StringTimeZoneDefault(1600000000));
            // The offset is given in seconds: 9 hours × 3600 = 32400.
            assertEquals(32400, SystemUtils.getTimeZoneDefaultOffset());
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void checksumsAssets() {
        // Checks that SystemUtils hands back the running activity's own AssetManager.
        assertSame(activity.getAssets(), SystemUtils.getAssetManager());
        assertEquals("0911aed621a145fb7a54b129692bc6e22372a4a3", SystemUtils.getFileChecksumFromAssets("data.txt"));
        // A missing asset yields an empty string instead of an exception.
        assertEquals("", SystemUtils.getFileChecksumFromAssets("missing.txt"));
    }

    @Test
    public void copiesTextToClipboardOnUiThread() {
        SystemUtils.copyTextToClipboard("hero & dungeon");
        // The copy runs on the UI thread, so the main looper must be idled before the clip exists.
        shadowOf(Looper.getMainLooper()).idle();
        ClipData clip = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        assertEquals("hero & dungeon", clip.getItemAt(0).getText().toString());
        // The clip label is expected to be the package name.
        assertEquals("jp.obraro.game.herodungeon", clip.getDescription().getLabel().toString());
    }
}
