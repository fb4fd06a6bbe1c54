package in.ralvavel.upbeat.digital;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.viewwidgets.CustomViewPager;

/** The launcher and dashboard (filled in the next commit). */
public class MainActivity extends BaseNavigationActivity {
    TabLayout tabLayout;
    CustomViewPager mainViewpager;
    RelativeLayout rlMain;
    ImageView ivLoc;
    TextView tvLocText, tvLocSubText;
    Button btTurnLoc;
    LinearLayout layoutPermissionCheck;
    public LanguageModel.Request_and_provider_list langReqProvData = new LanguageModel().new Request_and_provider_list();
    public int requestNextPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }

    public void getRequestData(boolean isLoadMore) {
    }

    public void deleteRequest(String rId) {
    }

    public void onViewClicked() {
    }
}
