/*
 * Serves a fixed set of fragments and titles to a view pager by position, after clearing whatever
 * fragments the given manager already held.
 */
package in.ralvavel.upbeat.digital.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

/** The pages behind a tab bar: fixed fragments, each with its tab title. */
public class TabsPagerAdapter extends FragmentPagerAdapter {
    private final Fragment[] fragments;
    /**
     * Matched to fragments by index; if there are fewer titles than fragments, getPageTitle throws
     * for the missing positions.
     */
    private final CharSequence[] titles;

    public TabsPagerAdapter(FragmentManager manager, Fragment[] fragments, CharSequence... titles) {
        super(manager);
        // A recreated screen (e.g. after a rotation) gets back the old screen's pages, which its new
        // host never set up: the given pages take their place.
        FragmentTransaction stale = manager.beginTransaction();
        // Every fragment in the manager is removed, not only earlier pages; commitNow finishes the
        // removal before the constructor returns, so the pager never finds the old ones.
        for (Fragment page : manager.getFragments()) stale.remove(page);
        stale.commitNow();
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
