/*
 * Builds a popup menu anchored to a view, with one item per fixed reason, and reports the picked
 * item's index and title to the listener set beforehand. setFeedbackListener returns the menu so
 * calls can be chained. A menu shown without a listener still closes on a pick but reports
 * nothing.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

/**
 * The menu behind an ad's close button: the user picks why the ad goes away.
 */
public class NegativeFeedbackMenu {

    public interface OnFeedbackListener {
        void onFeedback(int reason, String text);
    }

    private static final String[] REASONS = {"不感兴趣", "重复出现", "内容质量差"};

    private final Context context;
    private OnFeedbackListener listener;

    public NegativeFeedbackMenu(Context context) {
        this.context = context;
    }

    public NegativeFeedbackMenu setFeedbackListener(OnFeedbackListener listener) {
        this.listener = listener;
        return this;
    }

    public void show(View anchor) {
        PopupMenu menu = new PopupMenu(context, anchor);
        for (int i = 0; i < REASONS.length; i++) {
            // Each item's id and order are its index into REASONS, so the reason passed to
            // onFeedback is 0, 1 or 2.
            menu.getMenu().add(0, i, i, REASONS[i]);
        }
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (listener != null) {
                    listener.onFeedback(item.getItemId(), item.getTitle().toString());
                }
                return true;
            }
        });
        menu.show();
    }
}
