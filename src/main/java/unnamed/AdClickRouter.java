package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens what a tapped ad leads to: its deep link when one opens (4), else its landing page in the
 * browser (the web view type of the click area, see AdUtils.getWebViewType).
 */
public class AdClickRouter {

    public static int route(Context context, AdData adData, AdClickEvent event) {
        String deepLink = adData.getCreative().optString("deepLink");
        if (!StringUtils.isEmpty(deepLink)
                && StringUtils.openDeepLink(true, context, deepLink, adData.getLandingUrl())) {
            return 4;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adData.getLandingUrl()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return AdUtils.getWebViewType(event.getClickArea());
    }
}
