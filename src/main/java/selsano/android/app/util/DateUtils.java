/*
 * Formats news dates in two ways: a fixed Romanian-locale pattern in the Bucharest time zone, and
 * a relative "time ago" string. The relative string is picked from string resources by how far the
 * timestamp lies in the past.
 */
package selsano.android.app.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import selsano.android.app.R;

public class DateUtils {

    private final static int MINUTE = 60 * 1000;
    private final static int HOUR = 60 * MINUTE;
    private final static int DAY = 24 * HOUR;
    private final static int SECOND = 1000;

    /**
     * Each call returns a fresh instance, since SimpleDateFormat keeps mutable state and callers
     * should not share one.
     */
    public static SimpleDateFormat getNewsDateFormatter() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm, dd MMMM yyyy", new Locale("RO", "ro"));
        sdf.setTimeZone(TimeZone.getTimeZone("Europe/Bucharest"));
        return sdf;
    }

    public static String getTimeAgo(Context ctx, long time) {

        // Values below 10^12 are taken as seconds, for example 1,500,000,000 becomes
        // 1,500,000,000,000 ms.
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= 1000;
        }

        long now = System.currentTimeMillis();
        // Timestamps in the future, for example from clock skew, read as just now rather than a
        // negative age.
        if (time > now) {
            return ctx.getString(R.string.just_now);
        }

        final long diff = now - time;
        String suffix = null;
        if (diff < MINUTE) {
            suffix = ctx.getString(R.string.just_now);
        } else if (diff < 2 * MINUTE) {
            suffix = ctx.getString(R.string.a_minute_ago);
        } else if (diff < 50 * MINUTE) {
            // Minutes round down: a diff of 7.9 minutes gives 7.
            suffix = ctx.getString(R.string.minutes_ago, String.valueOf((int) (diff / MINUTE)));
        } else if (diff < 90 * MINUTE) {
            suffix = ctx.getString(R.string.an_hour_ago);
        } else if (diff < 24 * HOUR) {
            // Hours round up: a diff of 100 minutes gives ceil(1.67) = 2, and 23.5 hours gives 24.
            suffix = ctx.getString(R.string.hours_ago, String.valueOf((int) (Math.ceil((float) diff / HOUR))));
        } else if (diff < 48 * HOUR) {
            suffix = ctx.getString(R.string.yesterday);
        } else {
            // Days round down: a diff of 71 hours gives 2.
            suffix = ctx.getString(R.string.days_ago, String.valueOf((int) (diff / DAY)));
        }

        return suffix;
    }

}
