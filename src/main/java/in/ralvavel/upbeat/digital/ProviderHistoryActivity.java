/*
 * Hosts two booking lists in tabs: tab 0 holds the user's own bookings and tab 1 the bookings made
 * on the user's services. Both fragments are created with the activity and handed this activity
 * before the pager receives them. Selecting a tab, or returning to the screen after the first
 * load, asks the shown fragment to reload through load().
 */
package in.ralvavel.upbeat.digital;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import in.ralvavel.upbeat.digital.adapters.TabsPagerAdapter;
import in.ralvavel.upbeat.digital.datamodel.CommonLangModel;
import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.fragments.BookingMyProvidersFragment;
import in.ralvavel.upbeat.digital.fragments.BookingMyProvidersHistoryFragment;
import in.ralvavel.upbeat.digital.utils.AppUtils;

/** Drawer screen "provider history": tab 0 the bookings this user made, tab 1 the bookings made on this user's services. */
public class ProviderHistoryActivity extends BaseNavigationActivity {
    public LanguageModel.Request_and_provider_list requestAndProviderList = new LanguageModel().new Request_and_provider_list();
    TabLayout slidingTabs;
    ViewPager historyViewPager;
    FloatingActionButton fabHistList;
    /**
     * Kept as fields so load() calls the same instances the pager shows.
     */
    BookingMyProvidersFragment myBookings = new BookingMyProvidersFragment();
    BookingMyProvidersHistoryFragment onMyServices = new BookingMyProvidersHistoryFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCurrentActivity(this);
        setContentView(R.layout.activity_provider_history);
        ButterKnife.bind(this);
        requestAndProviderList = BaseAppCompatActivity.langSection(CommonLangModel.request_and_provider_list,
                LanguageModel.Request_and_provider_list.class, requestAndProviderList);
        setToolBarTitle(AppUtils.cleanLangStr(this, navData.getLg3_provider_histor(), R.string.txt_provider_history));
        // These setup calls run before the adapter is set, so both fragments already have the
        // activity when the pager shows them.
        myBookings.bookingMyProvidersFragment(this, this);
        onMyServices.bookingMyProvidersHistoryFragment(this, this);
        historyViewPager.setAdapter(new TabsPagerAdapter(getSupportFragmentManager(), new Fragment[]{myBookings, onMyServices},
                getString(R.string.txt_my_bookings), getString(R.string.txt_bookings_on_my_services)));
        slidingTabs.setupWithViewPager(historyViewPager);
        historyViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every tab change reloads the newly shown list, not only the first visit to it.
                load(position);
            }
        });
    }

    /** Back from a booking (completed or rated) the shown tab loads again; my bookings load themselves with their view. */
    @Override
    protected void onResume() {
        super.onResume();
        // Applies the current appColor to the tab indicator on every resume.
        slidingTabs.setSelectedTabIndicatorColor(appColor);
        // mAdapter is null until my bookings first loads, so the first resume skips reloading and
        // the fragment loads on its own.
        if (myBookings.mAdapter != null) load(historyViewPager.getCurrentItem());
    }

    /**
     * Only position 0 means my bookings; any other position reloads the services tab.
     */
    private void load(int tab) {
        if (tab == 0) myBookings.getMyBookingsList();
        else onMyServices.getMyHistoryBookingsList();
    }
}
