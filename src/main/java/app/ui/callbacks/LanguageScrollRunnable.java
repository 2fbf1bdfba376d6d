/*
 * When run, scrolls the language list to the index that LanguageActivity.getSelectedIndex returns.
 * A negative index is clamped to position 0, the top of the list.
 */
package app.ui.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.valrato.water.reminder.app.activity.LanguageActivity;

public class LanguageScrollRunnable implements Runnable {
    public final LanguageActivity activity;
    public final RecyclerView recyclerView;

    public LanguageScrollRunnable(LanguageActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        this.recyclerView.scrollToPosition(LanguageActivity.getSelectedIndex(this.activity) < 0 ? 0 : LanguageActivity.getSelectedIndex(this.activity));
    }
}
