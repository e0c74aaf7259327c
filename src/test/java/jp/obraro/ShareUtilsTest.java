/*
 * Robolectric tests for ShareUtils, each run against a newly set-up AppActivity. They check the
 * view intent a Twitter share starts, the toast shown when nothing can handle that intent, and a
 * toast built from a string resource.
 */
package jp.obraro;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import jp.obraro.game.herodungeon.R;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilsTest {

    private Activity activity;

    @Before
    public void launch() {
        // setup() runs onCreate, which hands the activity to Cocos2dxHelper before any test body
        // runs; the static ShareUtils calls are given no activity.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void postsEncodedTextToTwitter() {
        ShareUtils.postTwitter("hero & dungeon #1");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The space, & and # become %20, %26 and %23, so the whole text stays a single text
        // parameter.
        assertEquals("http://twitter.com/share?text=hero%20%26%20dungeon%20%231", intent.getDataString());
    }

    @Test
    public void postTwitterWithoutAppShowsToast() {
        // With activity checking on, starting an intent that nothing resolves fails, which drives
        // the not-installed toast path.
        shadowOf(activity.getApplication()).checkActivities(true);
        ShareUtils.postTwitter("hero");
        // The toast is posted to the main looper, so the looper is idled before reading it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Twitter is not installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showsToastOfStringResource() {
        ShareUtils.showToast(R.string.error_not_installed_twitter);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.error_not_installed_twitter), ShadowToast.getTextOfLatestToast());
    }
}
