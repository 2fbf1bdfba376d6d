/*
 * Lists the language labels from AppUtils in a vertical RecyclerView, marks the current one with
 * the primary color and a visible check icon, and posts a LanguageScrollRunnable after setup. The
 * current language is tracked by its label text, not its code. It is the default string unless a
 * language was chosen explicitly, and otherwise it is the label at the saved code's index. Each
 * row's click goes to a LanguageConfirmClick built with its holder and this adapter.
 */
package com.valrato.water.reminder.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.valrato.water.reminder.app.R;
import com.valrato.water.reminder.app.WaterApp;

import app.ui.callbacks.LanguageBackClick;
import app.ui.callbacks.LanguageConfirmClick;
import app.ui.callbacks.LanguageScrollRunnable;
import app.ui.AppUtils;

import java.util.List;

public class LanguageActivity extends AppCompatActivity {

    /**
     * Holds a display label, not a code; onBindViewHolder matches rows by comparing this text.
     */
    public String selectedLanguage;
    public List<String> languageLabels;
    public List<String> languageCodes;
    /**
     * Stays 0 while the default language is in use, and becomes -1 when the saved code is not in
     * the list; it is exposed through getSelectedIndex.
     */
    public int selectedIndex = 0;

    public static List<String> getLanguageCodes(LanguageActivity activity) {
        return activity.languageCodes;
    }

    public static int getSelectedIndex(LanguageActivity activity) {
        return activity.selectedIndex;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.languageLabels = AppUtils.getLanguageNames();
        // Labels and codes are treated as parallel lists, so the same index must name the same
        // language in both.
        this.languageCodes = AppUtils.getLanguageCodes();
        // The default label is shown unless a language has been chosen explicitly. In that case
        // the saved language code is looked up in the code list.
        String selectedLabel = WaterApp.localeStore.getLocalizedString(this, R.string.str_default);
        if (!WaterApp.localeStore.isDefaultLanguage()) {
            // indexOf returns -1 when the saved code is absent, which keeps the default label.
            selectedIndex = languageCodes.indexOf(WaterApp.localeStore.getSavedLanguage());
            if (selectedIndex >= 0) {
                selectedLabel = languageLabels.get(selectedIndex);
            }
        }
        selectedLanguage = selectedLabel;
        setContentView(R.layout.activity_language);
        findViewById(R.id.btn_back).setOnClickListener(new LanguageBackClick(this));
        RecyclerView recyclerView = findViewById(R.id.recycler_language);
        // Item changes never alter the RecyclerView's own size, which lets it skip re-measuring
        // itself.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(new LanguageAdapter());
        // post queues the runnable to run after the current setup, once the list has been laid
        // out.
        recyclerView.post(new LanguageScrollRunnable(this, recyclerView));
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(WaterApp.localeStore.wrapContext(newBase));
    }

    public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {

        public final LanguageActivity outerActivity = LanguageActivity.this;

        @NonNull
        @Override
        public LanguageAdapter.LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows reuse the item_sound layout, which is why the holder looks up image_sound and
            // text_sound.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sound, parent, false);
            return new LanguageAdapter.LanguageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull LanguageAdapter.LanguageViewHolder holder, int position) {
            String label = languageLabels.get(position);
            holder.labelView.setText(label);
            // Matching is by label text, so when the default label is not in the list, no row is
            // marked.
            if (label.equals(selectedLanguage)) {
                holder.labelView.setTextColor(getResources().getColor(R.color.colorPrimary));
                holder.checkIcon.setVisibility(View.VISIBLE);
            } else {
                holder.labelView.setTextColor(getResources().getColor(android.R.color.black));
                holder.checkIcon.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // A null label list yields an empty list instead of an exception.
            return languageLabels == null ? 0 : languageLabels.size();
        }

        public class LanguageViewHolder extends RecyclerView.ViewHolder {
            public ImageView checkIcon;
            public TextView labelView;
            public final LanguageAdapter adapter = LanguageAdapter.this;

            public LanguageViewHolder(@NonNull final View itemView) {
                super(itemView);
                checkIcon = itemView.findViewById(R.id.image_sound);
                labelView = itemView.findViewById(R.id.text_sound);
                // The listener is created once per holder, not on each bind, so the same listener
                // serves every position the holder is recycled into.
                itemView.setOnClickListener(new LanguageConfirmClick(this, LanguageAdapter.this, itemView));
            }
        }
    }
}
