/*
 * Builds the main screen's three fragments on demand for a FragmentPagerAdapter and looks up their
 * titles in tabTitles by position.
 */
package app.history;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valrato.water.reminder.app.R;

/**
 * Pager for the three main tabs; getItem builds each tab's fragment and getPageTitle gives its title.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {
    public final Context context;

    /**
     * Titles in tab order; getPageTitle indexes this array directly, so each position must be 0 to
     * 2, the range that getCount allows.
     */
    public static final int[] tabTitles = new int[]{R.string.tab_main, R.string.tab_history, R.string.tab_settings};

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call makes a new fragment whose section_number argument equals its position.
        // Position 0 is HomeFragment, 1 is HistoryFragment, and any other value gives
        // SettingsFragment.
        switch (position) {
            case 0:
                Fragment fragment = new HomeFragment();
                Bundle args = new Bundle();
                args.putInt("section_number", 0);
                fragment.setArguments(args);
                return fragment;
            case 1:
                Fragment fragment1 = new HistoryFragment();
                Bundle args1 = new Bundle();
                args1.putInt("section_number", 1);
                fragment1.setArguments(args1);
                return fragment1;
            default:
                Fragment fragment2 = new SettingsFragment();
                Bundle args2 = new Bundle();
                args2.putInt("section_number", 2);
                fragment2.setArguments(args2);
                return fragment2;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getResources().getString(tabTitles[position]);
    }

    @Override
    public int getCount() {
        return 3;
    }
}
