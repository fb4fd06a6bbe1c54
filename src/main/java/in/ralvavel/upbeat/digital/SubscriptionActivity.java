/*
 * Lists subscription plans and subscribes the user to one. onCreate sets up the list and requests
 * the plans; each row's button calls subscribe, which posts that plan's id. onSuccess splits on
 * the flag: SubscriptionData replaces the plans list that PlanAdapter reads, and any other flag is
 * treated as a subscription answer that updates the stored type and routes onward.
 */
package in.ralvavel.upbeat.digital;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.ralvavel.upbeat.digital.datamodel.SubscriptionData;
import in.ralvavel.upbeat.digital.datamodel.SubscriptionSuccessModel;
import in.ralvavel.upbeat.digital.network.ApiClient;
import in.ralvavel.upbeat.digital.network.ApiInterface;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;
import in.ralvavel.upbeat.digital.utils.ProgressDlg;
import in.ralvavel.upbeat.digital.utils.RetrofitHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's plans; subscribing to one goes to billing. A paid answer stores the new
 * user_subs_type and goes on to what the sender (extra FromPage) wanted; an unpaid one shows the
 * server's message (RetrofitHandler's toast) and changes nothing.
 */
public class SubscriptionActivity extends BaseAppCompatActivity implements RetrofitHandler.RetrofitResHandler {
    @BindView(R.id.rv_plans)
    RecyclerView rvPlans;
    /**
     * Shared by onSuccess and PlanAdapter. Only onSuccess changes it, and it then calls
     * notifyDataSetChanged.
     */
    final List<SubscriptionData.Plan> plans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        ButterKnife.bind(this);
        setToolBarTitle(getString(R.string.txt_subs_plans));
        rvPlans.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is set before the request so the empty list is already in place when the
        // answer arrives.
        rvPlans.setAdapter(new PlanAdapter());
        if (online()) {
            RetrofitHandler.executeRetrofit(this, ApiClient.getClient().create(ApiInterface.class).getSubscriptionPlans(
                    PreferenceStorage.getKey("user_token"), PreferenceStorage.getKey("MY_LANGUAGE")), "SubscriptionData", this, false);
        }
    }

    /** Shows the progress dialog when online, else the enable-internet message. */
    private boolean online() {
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showToast(this, AppUtils.cleanLangStr(this, commonData.getLg7_please_enable_i(), R.string.txt_enable_internet));
            return false;
        }
        ProgressDlg.clearDialog();
        ProgressDlg.showProgressDialog(this, null, null);
        return true;
    }

    void subscribe(SubscriptionData.Plan plan) {
        if (online()) {
            RetrofitHandler.executeRetrofit(this, ApiClient.getClient().create(ApiInterface.class).postSubscribe(plan.getPlan_id(),
                    PreferenceStorage.getKey("user_token"), PreferenceStorage.getKey("MY_LANGUAGE")), "SUBSCRIPTIONSUCCESS", this, false);
        }
    }

    @Override
    public void onSuccess(Object data, boolean isLoadMore, String flag) {
        if (flag.equals("SubscriptionData")) {
            SubscriptionData.Data list = ((SubscriptionData) data).getData();
            plans.clear();
            // If data or plan_list is missing, the list is left empty instead of throwing.
            if (list != null && list.getPlan_list() != null) plans.addAll(list.getPlan_list());
            rvPlans.getAdapter().notifyDataSetChanged();
            return;
        }
        SubscriptionSuccessModel paid = (SubscriptionSuccessModel) data;
        // user_subs_type arrives as a string and is stored as an int, so "2" becomes 2; a value
        // that is not a number throws NumberFormatException here.
        PreferenceStorage.setKey("user_subs_type", Integer.parseInt(paid.getData().getUser_subs_type()));
        AppUtils.showToast(this, paid.getResponseHeader().getResponseMessage());
        String fromPage = getIntent().getStringExtra("FromPage");
        Intent next = null;
        if ("CREATE_PROVIDER".equals(fromPage)) {
            next = new Intent(this, CreateProviderActivity.class);
        } else if ("CHAT".equals(fromPage)) {
            next = new Intent(this, ChatDetailActivity.class);
            // putExtras(Intent) copies every extra this screen received, so the chat screen gets
            // the same extras its caller sent here.
            next.putExtras(getIntent());
        }
        // REQUEST_DETAIL: back to the request, whose onResume reads user_subs_type again.
        if (next != null) AppUtils.appStartIntent(this, next);
        // finish() runs in every case, so with an unknown or missing FromPage the user simply
        // returns to the previous screen.
        finish();
    }

    @Override
    public void onResponseFailure(Object data, boolean isLoadMore, String flag) {
    }

    @Override
    public void onRequestFailure(Object data, boolean isLoadMore, String flag) {
    }

    /**
     * Reads plans directly, so the row count and the rows follow whatever onSuccess last put
     * there.
     */
    class PlanAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan, parent, false);
            final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) {
            };
            View button = row.findViewById(R.id.btn_subscribe);
            // The button is tinted with the base activity's appColor.
            button.setBackgroundColor(appColor);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not at creation, because this holder is
                    // reused for other plans as the list scrolls.
                    subscribe(plans.get(holder.getAdapterPosition()));
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SubscriptionData.Plan plan = plans.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_plan_name)).setText(plan.getPlan_name());
            ((TextView) holder.itemView.findViewById(R.id.tv_plan_price)).setText(getString(R.string.txt_plan_price,
                    plan.getCurrency_code(), plan.getAmount(), plan.getDuration()));
        }

        @Override
        public int getItemCount() {
            return plans.size();
        }
    }
}
