package app.history;

import android.content.Context;
import android.os.Bundle;

import b.k.a.g;
import b.k.a.m;
import b.k.a.x;

import com.valrato.water.reminder.app.R;

/**
 * Pager for the three main tabs; c builds each tab's fragment and a(int) gives its title.
 */
public class SectionsPagerAdapter extends x {
    public final Context context;

    public static final int[] tabTitles = new int[]{R.string.tab_main, R.string.tab_history, R.string.tab_settings};

    public SectionsPagerAdapter(Context context, m fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public g c(int position) {
        switch (position) {
            case 0:
                g fragment = new HomeFragment();
                Bundle args = new Bundle();
                // Each fragment gets its tab index under "section_number" as an argument.
                args.putInt("section_number", 0);
                fragment.d(args);
                return fragment;
            case 1:
                g fragment1 = new HistoryFragment();
                Bundle args1 = new Bundle();
                args1.putInt("section_number", 1);
                fragment1.d(args1);
                return fragment1;
            // Every position other than 0 and 1 gives the settings tab, so the count of 3 below
            // must match tabTitles.
            default:
                g fragment2 = new SettingsFragment();
                Bundle args2 = new Bundle();
                args2.putInt("section_number", 2);
                fragment2.d(args2);
                return fragment2;
        }
    }

    @Override
    public CharSequence a(int position) {
        return context.getResources().getString(tabTitles[position]);
    }

    @Override
    public int a() {
        return 3;
    }
}
