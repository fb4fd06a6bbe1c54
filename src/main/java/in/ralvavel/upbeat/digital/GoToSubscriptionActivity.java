/*
 * Shows why a subscription is needed, with the text chosen by the FromPage extra. The button opens
 * the subscription screen with the same extras and closes this one.
 */
package in.ralvavel.upbeat.digital;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.ralvavel.upbeat.digital.utils.AppConstants;
import in.ralvavel.upbeat.digital.utils.AppUtils;

/**
 * Tells the user that chatting (FromPage "CHAT") or accepting a request needs a subscription, and
 * leads on to the plans with the extras it was given (chat partner and FromPage).
 */
public class GoToSubscriptionActivity extends BaseAppCompatActivity {
    @BindView(R.id.tv_subs_reason)
    TextView tvSubsReason;
    @BindView(R.id.btn_see_plans)
    Button btnSeePlans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_go_to_subscription);
        ButterKnife.bind(this);
        setToolBarTitle(getString(R.string.txt_subscription));
        // Only the exact value "CHAT" selects the chat text, filled with the chat username extra.
        // Any other or missing FromPage shows the accept text.
        tvSubsReason.setText("CHAT".equals(getIntent().getStringExtra("FromPage"))
                ? getString(R.string.txt_subs_for_chat, getIntent().getStringExtra(AppConstants.chatUsername))
                : getString(R.string.txt_subs_for_accept));
        btnSeePlans.setBackgroundColor(appColor);
    }

    @OnClick(R.id.btn_see_plans)
    public void onViewClicked() {
        Intent intent = new Intent(this, SubscriptionActivity.class);
        // Copies every extra of the incoming intent, so the subscription screen receives the same
        // FromPage and chat partner.
        intent.putExtras(getIntent());
        AppUtils.appStartIntent(this, intent);
        // Finishing removes this screen, so going back from the plans does not return here.
        finish();
    }
}
