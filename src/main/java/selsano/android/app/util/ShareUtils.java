/*
 * Shares a URL as plain text through one specific app, the WhatsApp or Facebook app, or opens that
 * app's store page when it is not installed. Each public method first checks installation through
 * the PackageManager. It then either sends an ACTION_SEND intent restricted to that package or
 * opens a market: URI with ACTION_VIEW.
 */
package selsano.android.app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class ShareUtils {

    private static final String FACEBOOK_PACKAGE_NAME = "com.facebook.katana";
    private static final String WHATS_APP_PACKAGE_NAME = "com.whatsapp";

    public static void shareWithWhatsapp(Context context, String url) {
        if (isPackageInstalled(WHATS_APP_PACKAGE_NAME, context)) {
            // add intent: whatsapp
            shareWithApp(context, WHATS_APP_PACKAGE_NAME, url);
        } else {
            // action goto play store with whatsapp
            goToPlaystore(context, WHATS_APP_PACKAGE_NAME);
        }
    }

    public static void shareWithFacebook(Context context, String url) {
        if (isPackageInstalled(FACEBOOK_PACKAGE_NAME, context)) {
            // add intent: facebook
            shareWithApp(context, FACEBOOK_PACKAGE_NAME, url);
        } else {
            // action goto play store with facebook
            goToPlaystore(context, FACEBOOK_PACKAGE_NAME);
        }
    }

    private static void goToPlaystore(Context context, String packageName) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // The market: scheme needs an installed app that handles it; without one, startActivity
        // throws ActivityNotFoundException to the caller.
        intent.setData(Uri.parse("market://details?id=" + packageName));
        // NEW_TASK lets startActivity work from a non-Activity Context such as the application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void shareWithApp(Context context, String packageName, String url) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The URL goes as the text body, so the receiving app treats it as a message to share.
        sendIntent.putExtra(Intent.EXTRA_TEXT, url);
        // explicit intent targeting the given app
        sendIntent.setPackage(packageName);
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.setType("text/plain");
        context.startActivity(sendIntent);
    }

    private static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // Only whether the lookup succeeds matters; the returned info is discarded and
            // NameNotFoundException means the package is absent.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
