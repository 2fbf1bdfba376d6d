/*
 * Supplies the two tabs of the sound picker. Position 0 gives the bundled-sound fragment and
 * position 1 gives the device notification-sound fragment, each reusing that class's static
 * instance when it is set. The number of tabs and their titles come from TITLES.
 */
package app.sound;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valrato.water.reminder.app.R;

public class SoundPagerAdapter extends FragmentPagerAdapter {

    public final Context context;

    /**
     * The tab count and titles follow this array; the order must match the positions in getItem.
     */
    public static final int[] TITLES = {R.string.app, R.string.phone};

    public SoundPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions map by number to fragments, so TITLES must list the app title first and the
        // phone title second.
        if (position == 0) {
            if (BundledSoundFragment.instance != null)
                return BundledSoundFragment.instance;
            return new BundledSoundFragment();
        }

        if (position == 1) {
            if (SystemSoundFragment.instance != null)
                return SystemSoundFragment.instance;
            return new SystemSoundFragment();
        }

        // Not reached while getCount returns TITLES.length, which is 2.
        return null;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The string is looked up on each call, so a position outside TITLES throws
        // ArrayIndexOutOfBoundsException.
        return context.getResources().getString(TITLES[position]);
    }
}
