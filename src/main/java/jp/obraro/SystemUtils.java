/*
 * Static helpers that each fetch the current activity from Cocos2dxHelper and use it to vibrate,
 * open links, copy to the clipboard, read package or asset data, or format timestamps. The two ISO
 * 8601 methods take Unix seconds and differ only in time zone and offset style. Several methods
 * turn failure into a quiet fallback: an empty string, an early return or a printed stack trace.
 */
package jp.obraro;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;

import java.io.BufferedInputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import jp.obraro.utils.DateTime;
import jp.obraro.utils.SHA1;

import org.cocos2dx.lib.Cocos2dxHelper;

public class SystemUtils {

    private static final String TAG = "SystemUtils";

    /**
     * バイブレーションします。時間指定がミリ秒の整数ではなく浮動小数点です。
     * @param seconds 時間（秒）
     */
    public static void vibrate(float seconds) {

        // The cast truncates toward zero, so 0.25 s gives 250 ms and 0.0015 s gives 1 ms.
        long ms = (long) (seconds * 1000.0);
        Log.d(TAG, String.format("vibrate: %.3fs (%dms)", seconds, ms));

        Activity activity = Cocos2dxHelper.getActivity();
        Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        v.vibrate(ms);
    }

    public static String getVersionName() {
        // Stays empty when the package lookup fails, so callers get "" rather than an exception.
        String version = "";
        try {
            Activity activity = Cocos2dxHelper.getActivity();
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }
        return version;
    }

    public static void openUrl(String url) {
        Activity activity = Cocos2dxHelper.getActivity();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }

    /**
     * マーケットのアプリ詳細画面を開きます。
     */
    public static void openMarketAppDetailPage() {
        Activity activity = Cocos2dxHelper.getActivity();
        PackageInfo packageInfo;
        try {
            packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Without package info there is no id to build the market URI from, so nothing is
            // opened.
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + packageInfo.packageName));
        activity.startActivity(intent);
    }

    /**
     * ISO8601 形式の文字列を取得します。
     * タイムゾーンは UTC で返します。
     *
     * @param timestamp タイムスタンプ
     * @return iso8601 形式の文字列
     */
    public static String getIso8601StringTimeZoneUTC(int timestamp) {
        DateTime dateTime = new DateTime();
        // Multiplying by 1000L widens to long first; in int arithmetic, any value above 2,147,483
        // seconds would overflow.
        dateTime.setTimeInMillis(timestamp * 1000L);
        // The milliseconds and the literal Z are written with the instant converted to UTC.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        return dateTime.toString(sdf, TimeZone.getTimeZone("UTC"));
    }

    public static String getIso8601StringTimeZoneDefault(int timestamp) {
        DateTime dateTime = new DateTime();
        dateTime.setTimeInMillis(timestamp * 1000L);
        // Z writes the offset as a sign and four digits with no colon, such as +0900.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
        TimeZone tz = TimeZone.getDefault();

        StringBuilder builder = new StringBuilder(dateTime.toString(sdf, tz));
        // The date and time take 19 characters, so the offset starts at index 19, and index 22
        // falls between its hour and minute digits.
        builder.insert(22, ":"); // "+0900" を "+09:00" の形にする。
        return builder.toString();
    }

    public static AssetManager getAssetManager() {
        Activity activity = Cocos2dxHelper.getActivity();
        return activity.getAssets();
    }

    public static void copyTextToClipboard(final String text){
        Activity activity = Cocos2dxHelper.getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Activity activity = Cocos2dxHelper.getActivity();
                    ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Without a clipboard service the copy is silently skipped.
                    if (clipboardManager == null) {
                        return;
                    }
                    // The package name serves as the clip's label.
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(activity.getPackageName(), text));
                    Log.i(activity.getPackageName(),"cripped:" + text);
                } catch (Exception e) {
                    // Failures are only printed, since this runs inside the posted task and the
                    // caller has already returned.
                    e.printStackTrace();
                }
            }
        });
    }

    public static String getFileChecksumFromAssets(String filename) {
        // Returned unchanged when the asset cannot be opened or hashed.
        String checksum = "";
        Activity activity = Cocos2dxHelper.getActivity();

        try {
            checksum = SHA1.hexdigest(new BufferedInputStream(activity.getAssets().open(filename)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return checksum;
    }

    /**
     * タイムゾーンのオフセットを取得します。
     * @return タイムゾーンのオフセットを秒で取得
     */
    public static int getTimeZoneDefaultOffset() {
        // getRawOffset ignores daylight saving time; milliseconds are divided to seconds, e.g.
        // 32,400,000 ms gives 32400.
        return TimeZone.getDefault().getRawOffset() / 1000;
    }
}
