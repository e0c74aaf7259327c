/*
 * Static helpers that open a web share page for a piece of text and show short toasts, both using
 * the activity from Cocos2dxHelper.
 */
package jp.obraro;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import jp.obraro.game.herodungeon.R;

import org.cocos2dx.lib.Cocos2dxHelper;

public class ShareUtils {

    public static void postTwitter(String text) {
        // Uri.encode escapes the text, so characters such as spaces or ampersands stay inside the
        // text parameter.
        String uri = "http://twitter.com/share?text=" + Uri.encode(text);

        final Intent twitter = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        final Activity activity = Cocos2dxHelper.getActivity();

        try {
            activity.startActivity(twitter);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app can handle the view intent.
            showToast(R.string.error_not_installed_twitter);
        }

    }

    public static void showToast(final int message_id) {
        Activity activity = Cocos2dxHelper.getActivity();
        // Posting to the UI thread lets callers on other threads show a toast.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(Cocos2dxHelper.getActivity(), message_id, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
