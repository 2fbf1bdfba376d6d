/*
 * Lists the four sounds packaged in the app's raw resources and marks the one whose URI matches
 * the saved reminder sound. onCreateView builds the items and attaches the inner adapter, and the
 * adapter gives each row a click listener that saves and plays that row's sound. Between onResume
 * and onPause the fragment listens for preference changes and redraws the list when the reminder
 * sound key changes, so the icon moves to the new choice.
 */
package app.sound;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.Ringtone;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.settings.HealthSettings;
import androidx.fragment.app.Fragment;

import com.valrato.water.reminder.app.R;

import java.util.ArrayList;
import java.util.List;

public class BundledSoundFragment extends Fragment implements
    SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * SoundPagerAdapter returns this instead of a new fragment whenever it is not null.
     */
    public static BundledSoundFragment instance;
    public List<SoundItem> items;
    public BundledSoundAdapter adapter;

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so a paused fragment gets no preference
        // callbacks.
        HealthSettings.getPrefs().unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        HealthSettings.getPrefs().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_sound, container, false);
        ListView listView = root.findViewById(R.id.lv_fragment);
        items = new ArrayList<>();
        items.add(new SoundItem("Water flow", "android.resource://" + requireContext().getPackageName() + "/raw/water_flow"));
        items.add(new SoundItem("Classic", "android.resource://" + requireContext().getPackageName() + "/raw/classic"));
        items.add(new SoundItem("Water drop", "android.resource://" + requireContext().getPackageName() + "/raw/water_drop"));
        items.add(new SoundItem("Drop echo", "android.resource://" + requireContext().getPackageName() + "/raw/drop_echo"));

        adapter = new BundledSoundAdapter(getActivity());
        listView.setAdapter(adapter);
        return root;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // The adapter is null until onCreateView runs, so a change that arrives earlier is
        // ignored.
        if (key.equals("PREF_REMINDER_SOUND_URI") && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private class BundledSoundViewHolder {
        public TextView title;
        public ImageView icon;

        /**
         * The argument is ignored; the only call in this class passes null.
         */
        public BundledSoundViewHolder(NoArg noArg) {
        }
    }

    class BundledSoundAdapter extends ArrayAdapter<SoundItem> {

        /**
         * Reassigned on every getView call, so between calls it only holds the holder of the last
         * row bound.
         */
        public BundledSoundViewHolder holder = null;

        public Activity activity;
        /**
         * Set by the click listener on each click, replacing the previous ringtone.
         */
        public Ringtone ringtone;

        public BundledSoundAdapter(Activity activity) {
            // The layout id goes to ArrayAdapter, but getItem, getCount and getView are overridden
            // to read the fragment's items list, so the ArrayAdapter's own list stays empty.
            super(activity, R.layout.item_sound);
            this.activity = activity;
        }

        @Override
        public SoundItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(int position, View row, ViewGroup parent) {

            final SoundItem item = items.get(position);

            // A recycled row already carries its holder as its tag, so the view lookups happen
            // only for newly inflated rows.
            if (row == null) {
                LayoutInflater inflater = activity.getLayoutInflater();
                // A null parent inflates the row without attaching it to the list.
                row = inflater.inflate(R.layout.item_sound, null);
                holder = new BundledSoundViewHolder(null);

                holder.title = row.findViewById(R.id.text_sound);
                holder.icon = row.findViewById(R.id.image_sound);
                row.setTag(holder);
            } else {
                holder = (BundledSoundViewHolder) row.getTag();
            }

            holder.title.setText(item.title);
            // For example, if the saved URI equals the Classic entry's android.resource string,
            // only that row shows the icon. INVISIBLE rather than GONE keeps every row's layout
            // the same.
            holder.icon.setVisibility(HealthSettings.getSoundUri().equals(item.uri) ? View.VISIBLE : View.INVISIBLE);

            // A new listener is set on every bind because a recycled row must act on the item now
            // at this position.
            row.setOnClickListener(new BundledSoundClickListener(this, item));

            return row;
        }

    }
}
