package in.ralvavel.upbeat.digital;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

/** Shell: one provider in detail (extras ProviderData, ViewType); comes with the providers issue. */
public class ProviderDetailActivity extends BaseAppCompatActivity {
    ImageView ivUserImg;
    TextView tvProviderName, tvProvEmail, tvProvContact, tvProvTitle, tvProvLocation, tvViews, tvTxtDateRange, tvStartDate,
            tvEndDate, tvChat, tvEdit, tvDelete, tvCall, tvShowDirection, tvComments, tvReviews;
    LinearLayout llProvDescDetail, llProvAvail, llFooter, llUserFooter, llProvChat, llProvEdit, llDelete, llCall;
    Button btnBook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provider_detail);
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
    }
}
