package app.ui.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.valrato.water.reminder.app.activity.LanguageActivity;

public class LanguageScrollRunnable implements Runnable {
    public final LanguageActivity activity;
    public final RecyclerView recyclerView;

    public LanguageScrollRunnable(LanguageActivity languageActivity, RecyclerView recyclerView2) {
        this.activity = languageActivity;
        this.recyclerView = recyclerView2;
    }

    @Override
    public void run() {
        RecyclerView recyclerView2 = this.recyclerView;
        // A negative selected index (none chosen) falls back to scrolling to the top of the list.
        recyclerView2.scrollToPosition(LanguageActivity.getSelectedIndex(this.activity) < 0 ? 0 : LanguageActivity.getSelectedIndex(this.activity));
    }
}
