/*
 * Lists the notification sounds installed on the device and marks the one whose URI matches the
 * saved reminder sound. onCreateView reads every row of the RingtoneManager cursor into SoundItems
 * and attaches the inner adapter. Each row's click listener saves and plays that row's sound.
 * Between onResume and onPause the fragment listens for preference changes and redraws the list
 * when the reminder sound key changes, so the icon follows the selection.
 */
package app.sound;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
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

public class SystemSoundFragment extends Fragment implements
    SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * SoundPagerAdapter returns this instead of a new fragment whenever it is not null.
     */
    public static SystemSoundFragment instance;
    public List<SoundItem> items;
    public SystemSoundAdapter adapter;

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

        RingtoneManager ringtoneManager = new RingtoneManager(getActivity());
        // TYPE_NOTIFICATION limits the cursor to notification sounds.
        ringtoneManager.setType(RingtoneManager.TYPE_NOTIFICATION);

        Cursor cursor = ringtoneManager.getCursor();

        items = new ArrayList<>();
        // The cursor starts before its first row, so this loop reads every row, and an empty
        // cursor leaves the list empty.
        while (cursor.moveToNext()) {
            String notificationTitle = cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX);
            String notificationUri = cursor.getString(RingtoneManager.URI_COLUMN_INDEX);
            String notificationRingtoneId = cursor.getString(RingtoneManager.ID_COLUMN_INDEX);

            // The URI column holds the collection URI, so the row id is appended to address a
            // single sound; for example, id 12 gives the collection URI followed by /12. This
            // exact string is what gets saved and compared.
            items.add(new SoundItem(notificationTitle, notificationUri + "/" + notificationRingtoneId));
        }

        adapter = new SystemSoundAdapter(getActivity());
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

    private class SystemSoundViewHolder {
        public TextView title;
        public ImageView icon;

        /**
         * The argument is ignored; the only call in this class passes null.
         */
        public SystemSoundViewHolder(Blank noArg) {
        }
    }

    class SystemSoundAdapter extends ArrayAdapter<SoundItem> {

        /**
         * Reassigned on every getView call, so between calls it only holds the holder of the last
         * row bound.
         */
        public SystemSoundViewHolder holder = null;

        public Activity activity;
        /**
         * Set by the click listener on each click, replacing the previous ringtone.
         */
        public Ringtone ringtone;

        public SystemSoundAdapter(Activity activity) {
            // The layout id goes to ArrayAdapter, but getItem, getCount and getView read the
            // fragment's items list instead.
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
                row = inflater.inflate(R.layout.item_sound, null);
                holder = new SystemSoundViewHolder(null);

                holder.title = row.findViewById(R.id.text_sound);
                holder.icon = row.findViewById(R.id.image_sound);
                row.setTag(holder);
            } else {
                holder = (SystemSoundViewHolder) row.getTag();
            }

            holder.title.setText(item.title);
            // Exact string comparison with the saved URI, so only a saved value in the same
            // id-appended form marks a row.
            holder.icon.setVisibility(HealthSettings.getSoundUri().equals(item.uri) ? View.VISIBLE : View.INVISIBLE);

            // A new listener is set on every bind because a recycled row must act on the item now
            // at this position.
            row.setOnClickListener(new SystemSoundClickListener(this, item));

            return row;
        }

    }
}
