package in.ralvavel.upbeat.digital;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import in.ralvavel.upbeat.digital.datamodel.LanguageModel;

/** Shell (drawer screen): tabs my bookings / bookings of my services; comes with the bookings issue. */
public class ProviderHistoryActivity extends BaseNavigationActivity {
    public LanguageModel.Request_and_provider_list requestAndProviderList = new LanguageModel().new Request_and_provider_list();
    TabLayout slidingTabs;
    ViewPager historyViewPager;
    FloatingActionButton fabHistList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provider_history);
        ButterKnife.bind(this);
    }
}
