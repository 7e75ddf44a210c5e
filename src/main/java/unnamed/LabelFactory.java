package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * Small text labels on ads: a tag, and the app's details on a landing page.
 */
public class LabelFactory {

    public static TextView createLabel(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setSingleLine();
        return label;
    }

    /** "name  version  developer" from the ad's appInfo. */
    public static TextView createAppInfoView(Context context, JSONObject appInfo) {
        // optString gives "" for a missing key, so an absent field leaves only the double spaces.
        TextView label = createLabel(context, appInfo.optString("name") + "  " + appInfo.optString("version")
                + "  " + appInfo.optString("developer"));
        // 10dp scales with density but not with the user's font size setting.
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        return label;
    }
}
