/*
 * Keeps an epoch time in milliseconds and renders it with a caller-supplied format and time zone.
 */
package jp.obraro.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateTime {

    private long timeInMillis;

    public void setTimeInMillis(long timeInMillis) {
        this.timeInMillis = timeInMillis;
    }

    /**
     * 指定した書式とタイムゾーンで文字列にします。
     */
    public String toString(SimpleDateFormat format, TimeZone timeZone) {
        // This changes the passed format itself, so it keeps this zone after the call.
        format.setTimeZone(timeZone);
        return format.format(new Date(timeInMillis));
    }
}
