/*
 * Lists the server's categories in a RecyclerView and opens the provider list for the tapped one.
 * onCreateView binds the views, attaches an adapter backed by the categories field, tints the
 * button with the host activity's appColor, and then requests the categories with the stored
 * user_token when the network is up. The answer arrives in onSuccess, which refills that shared
 * list and refreshes the adapter. Failures change nothing, so the list keeps its last rows, which
 * at first means none.
 */
package in.ralvavel.upbeat.digital.fragments;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import in.ralvavel.upbeat.digital.BaseNavigationActivity;
import in.ralvavel.upbeat.digital.CreateProviderActivity;
import in.ralvavel.upbeat.digital.ProvideActivity;
import in.ralvavel.upbeat.digital.R;
import in.ralvavel.upbeat.digital.SubscriptionActivity;
import in.ralvavel.upbeat.digital.datamodel.CategoryList;
import in.ralvavel.upbeat.digital.network.ApiClient;
import in.ralvavel.upbeat.digital.network.ApiInterface;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;
import in.ralvavel.upbeat.digital.utils.RetrofitHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The dashboard's categories tab: the server's categories; a category opens its providers
 * (ProvideActivity). The button creates a provider, as on the provider list.
 */
public class CategoryFragment extends Fragment implements RetrofitHandler.RetrofitResHandler {
    RecyclerView rvCategorylist;
    FloatingActionButton fabProvider;
    Unbinder unbinder;
    /**
     * The one list that both onSuccess and the adapter read. It is final and refilled in place, so
     * the adapter never needs a new reference.
     */
    final List<CategoryList.Category_list> categories = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        rvCategorylist.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCategorylist.setAdapter(new CategoryAdapter());
        // The cast assumes the host is a BaseNavigationActivity; any other host throws
        // ClassCastException here.
        fabProvider.setBackgroundTintList(ColorStateList.valueOf(((BaseNavigationActivity) getActivity()).appColor));
        // Without a network only a toast appears, and the list stays empty until the view is
        // created again.
        if (AppUtils.isNetworkAvailable(getActivity())) {
            // The "CATEGORIES" flag is passed back to onSuccess, which does not branch on it
            // because this is the fragment's only request.
            RetrofitHandler.executeRetrofit(getActivity(), ApiClient.getClient().create(ApiInterface.class)
                    .getCategories(PreferenceStorage.getKey("user_token")), "CATEGORIES", this, false);
        } else {
            AppUtils.showToast(getActivity(), getString(R.string.txt_enable_internet));
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views, which leaves rvCategorylist null if an answer arrives later.
        unbinder.unbind();
    }

    @Override
    public void onSuccess(Object data, boolean isLoadMore, String flag) {
        CategoryList.Data list = ((CategoryList) data).getData();
        // Clears first, so a second answer replaces the rows instead of adding to them. A null
        // data object or list leaves the list empty.
        categories.clear();
        if (list != null && list.getCategory_list() != null) categories.addAll(list.getCategory_list());
        // The view may be gone when the answer arrives, so the refresh is skipped, but the data is
        // still stored for the adapter.
        if (rvCategorylist != null) rvCategorylist.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onResponseFailure(Object data, boolean isLoadMore, String flag) {
    }

    @Override
    public void onRequestFailure(Object data, boolean isLoadMore, String flag) {
    }

    /** As ProvideFragment's: subscribed users create a provider, others see the plans first. */
    public void onViewClicked() {
        Intent intent;
        // A stored subscription type above zero counts as subscribed. For example, 0 leads to the
        // plans screen and 2 goes straight to the form.
        if (PreferenceStorage.getIntKey("user_subs_type") > 0) {
            intent = new Intent(getActivity(), CreateProviderActivity.class);
        } else {
            intent = new Intent(getActivity(), SubscriptionActivity.class);
            intent.putExtra("FromPage", "CREATE_PROVIDER");
        }
        AppUtils.appStartIntent(getActivity(), intent);
    }

    class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
            final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) {
            };
            // The listener is set once per created row rather than on every bind, so it has to
            // look up the position when the row is clicked.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current place, so a recycled row opens
                    // the category it now shows.
                    CategoryList.Category_list category = categories.get(holder.getAdapterPosition());
                    Intent intent = new Intent(getActivity(), ProvideActivity.class);
                    intent.putExtra("CatID", category.getCatrgory_id());
                    intent.putExtra("SubCatID", "");
                    intent.putExtra("CATNAME", category.getCategory_name());
                    AppUtils.appStartIntent(getActivity(), intent);
                }
            });
            return holder;
        }

        /**
         * Finds the name view on every bind, because the holder keeps no reference to it.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView.findViewById(R.id.tv_category_name)).setText(categories.get(position).getCategory_name());
        }

        @Override
        public int getItemCount() {
            return categories.size();
        }
    }
}
