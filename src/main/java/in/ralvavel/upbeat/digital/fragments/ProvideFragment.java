/*
 * Shows a paged list of providers in a RecyclerView, with a no-data text and a floating button
 * that opens either the provider-creation screen or the subscription screen. The host activity,
 * set through myProvideFragment, supplies the accent color, the shared texts, the next-page number
 * providerNextPage and the page loader getProviderData. Scrolling down until the last item is
 * fully visible, while no load is running and the next page is above zero, sets isLoading, appends
 * a null footer item and, one second later, calls the host's loader. The adapter's items are put
 * into a Bundle under "PROVIDER_LIST" when the view is destroyed or the state is saved, and are
 * read back when the view is created again.
 */
package in.ralvavel.upbeat.digital.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import in.ralvavel.upbeat.digital.CreateProviderActivity;
import in.ralvavel.upbeat.digital.ProvideActivity;
import in.ralvavel.upbeat.digital.R;
import in.ralvavel.upbeat.digital.SubscriptionActivity;
import in.ralvavel.upbeat.digital.adapters.ProviderAdapter;
import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.datamodel.ProviderListData;
import in.ralvavel.upbeat.digital.interfaces.OnLoadMoreListener;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;

import java.util.ArrayList;

public class ProvideFragment extends Fragment {

    /**
     * Host activity, read for appColor, commonData, providerNextPage and getProviderData.
     */
    ProvideActivity provideActivity;
    Context mContext;

    /**
     * Sets the host activity, the context and the shared texts of the fragment.
     *
     * @param provideActivity
     */

    public void myProvideFragment(ProvideActivity provideActivity, Context mContext) {
        // Call this before the view is created. onCreateView and the paging callbacks dereference
        // provideActivity, and the shared texts are read when the view is built.
        this.provideActivity = provideActivity;
        this.mContext = mContext;
        // Replaces the default empty texts object made at field initialization; if this method is
        // never called, onCreateView reads the getters of that default object instead.
        this.commonUsedTexts = provideActivity.commonData;

    }

    /**
     * ButterKnife fills these view fields in onCreateView and unbind sets them to null in
     * onDestroyView, so they hold views only between those two calls.
     */
    @BindView(R.id.tv_no_data)
    public TextView tvNoData;
    @BindView(R.id.rv_providers_list)
    public RecyclerView rvProvidersList;
    public boolean isInitiated = false;
    /**
     * Set to true both by the scroll listener and by onLoadMore. The scroll check refuses a new
     * load while it is true, and nothing in this class sets it back to false.
     */
    public boolean isLoading = false;
    public int totalPages, totalOrders;
    public ProviderAdapter mAdapter;
    @BindView(R.id.fab_provider)
    FloatingActionButton fabProvider;

    private Paint p = new Paint();
    /**
     * True from onDestroyView until the next onCreateView or onSaveInstanceState. It tells
     * onSaveInstanceState that savedState already holds the list taken when the view went away.
     */
    private boolean createdStateInDestroyView;

    /**
     * Set to null in onDestroyView, which onSaveInstanceState reads as meaning that no view exists
     * and the stored savedState must be used.
     */
    public ArrayList<ProviderListData.ProviderList> myData = new ArrayList<>();

    LanguageModel.Common_used_texts commonUsedTexts = new LanguageModel().new Common_used_texts();

    Unbinder unbinder;
    /**
     * Filled by onDestroyView and read by the next onCreateView, so the list comes back when the
     * same fragment instance builds a new view.
     */
    public Bundle savedState;

    LinearLayoutManager mLayoutManager;
    /**
     * Scratch values the scroll callback writes on every call. They are kept only for the check
     * and the log line.
     */
    private int visibleItemCount, totalItemCount, firstVisibleItemPosition;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_provider_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Kept in a field because the scroll listener asks it for item counts and visible
        // positions.
        mLayoutManager = new LinearLayoutManager(this.getActivity());
        rvProvidersList.setLayoutManager(mLayoutManager);
        tvNoData.setText(AppUtils.cleanLangStr(getActivity(), commonUsedTexts.getLg7_no_data_were_fo(), R.string.txt_no_data));


        // If provideActivity was never set, this throws, and the button keeps its default tint.
        try {
            fabProvider.setBackgroundTintList(ColorStateList.valueOf(provideActivity.appColor));
        } catch (Exception e) {
            // keep the default tint
        }

        // A freshly inflated RecyclerView has no adapter, so each onCreateView creates a new,
        // empty adapter here, and the restore below refills it.
        if (rvProvidersList.getAdapter() == null) {

            mAdapter = new ProviderAdapter(provideActivity, mContext, new ArrayList<ProviderListData.ProviderList>(), 0);
            rvProvidersList.setAdapter(mAdapter);
        }


        // Restores from the fragment's own savedState, or on a recreated fragment from the bundle
        // saved in savedInstanceState. A missing key or an empty list shows the no-data text.
        if (savedState == null && savedInstanceState != null) savedState = savedInstanceState.getBundle("PROVIDER_LIST");
        if (savedState != null) {
            // getParcelableArrayList returns null when the key is absent, which leads to the
            // no-data branch.
            myData = savedState.getParcelableArrayList("PROVIDER_LIST");
            if (myData != null && myData.size() > 0) {
                mAdapter.updateRecyclerView(mContext, myData);

                rvProvidersList.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
            } else {
                rvProvidersList.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);

            }
        }
        // The new view's adapter holds the list from now on, so a later save reads it again.
        createdStateInDestroyView = false;
        // Example: with 10 items at positions 0 to 9, the null footer goes to index 10 and
        // notifyItemInserted(10) shows it. After 1000 ms the host is asked for the next page.
        mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoading = true;

                //Add null as a placeholder item at the end of the list
                mAdapter.itemsData.add(null);
                mAdapter.notifyItemInserted(mAdapter.itemsData.size() - 1);

                // The Handler is tied to the looper of the thread that calls onLoadMore, here the
                // scroll callback's UI thread. The runnable still runs if the view is destroyed
                // within that second.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        provideActivity.getProviderData(true);
                    }
                }, 1000);
            }
        });


        rvProvidersList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Any exception in the check is printed and ignored, so a missing host only stops
                // paging and scrolling goes on.
                try {

                    totalItemCount = mLayoutManager.getItemCount();
                    // Example: with 20 items, the check passes when position 19 is fully visible,
                    // isLoading is false and providerNextPage is above 0.
                    if ((mLayoutManager.findLastCompletelyVisibleItemPosition() == mAdapter.itemsData.size() - 1) && !isLoading && provideActivity.providerNextPage > 0) {

                        if (dy > 0) {
                            visibleItemCount = mLayoutManager.getChildCount();
                            firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                            // With 6 children and the first visible item at position 14, the sum
                            // is 6 + 14 = 20, which is at least 20, so a load starts. A first
                            // position of -1 (no position, as in an empty list) is excluded. dy >
                            // 0 limits this to downward scrolls.
                            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                                isLoading = true;
                                Log.v("TAG", " Reached Last Item " + "visibleItemCount == " + visibleItemCount
                                        + " && firstVisibleItemPosition == " + firstVisibleItemPosition + " && " +
                                        "totalItemCount == " + totalItemCount);
                                if (mAdapter.mOnLoadMoreListener != null) {
                                    mAdapter.mOnLoadMoreListener.onLoadMore();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the view fields. saveState below reads only mAdapter, so it still works
        // after unbind.
        unbinder.unbind();
        savedState = saveState();
        createdStateInDestroyView = true;
        myData = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // myData is null after onDestroyView, or when the restore found no list. In both cases the
        // stored savedState is written as it is. Otherwise the current adapter items are saved,
        // unless onDestroyView has already taken them.
        if (myData == null) {
            outState.putBundle("PROVIDER_LIST", savedState);
        } else {
            outState.putBundle("PROVIDER_LIST", createdStateInDestroyView ? savedState : saveState());
        }
        // Resetting this makes a later save with a live view read the adapter again.
        createdStateInDestroyView = false;
        super.onSaveInstanceState(outState);

    }


    private Bundle saveState() { /* called either from onDestroyView() or onSaveInstanceState() */
        Bundle state = new Bundle();
        state.putParcelableArrayList("PROVIDER_LIST", mAdapter.itemsData);
        return state;
    }


    @OnClick(R.id.fab_provider)
    public void onViewClicked() {

        // A subscription type above 0 opens the create screen. Any other value opens the
        // subscription screen, tagged with FromPage = CREATE_PROVIDER.
        if (PreferenceStorage.getIntKey("user_subs_type") > 0) {
            Intent intent = new Intent(getActivity(), CreateProviderActivity.class);
            AppUtils.appStartIntent(getActivity(), intent);
        } else {
            Intent intent = new Intent(getActivity(), SubscriptionActivity.class);
            intent.putExtra("FromPage", "CREATE_PROVIDER");
            AppUtils.appStartIntent(getActivity(), intent);
        }
    }
}
