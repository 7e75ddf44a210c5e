package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * String checks and opening other apps by link or package.
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    /** A link another app opens (any scheme but http/https). */
    public static boolean isAppLink(String url) {
        if (isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        // startsWith rejects http, https and any scheme beginning with "http". A link with no
        // scheme gives null and is not an app link.
        return scheme != null && !scheme.startsWith("http");
    }

    /** Opens the deep link, else the fallback link; false when neither opens. */
    public static boolean openDeepLink(boolean newTask, Context context, String deepLink, String fallback) {
        // The fallback is tried only when the deep link is not an app link or nothing resolves it,
        // so an http fallback is never opened.
        for (String link : new String[]{deepLink, fallback}) {
            if (isAppLink(link) && open(context, new Intent(Intent.ACTION_VIEW, Uri.parse(link)), newTask)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the app with this package name; false when it isn't installed. */
    public static boolean openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // The package's launch intent is always started in a new task.
        return intent != null && open(context, intent, true);
    }

    private static boolean open(Context context, Intent intent, boolean newTask) {
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Checking first means startActivity is never called with an intent no activity handles,
        // so this returns false instead of throwing ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
