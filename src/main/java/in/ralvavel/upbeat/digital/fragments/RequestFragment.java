/*
 * Shows a paged list of requests in a RecyclerView, with a no-data text and a floating button that
 * opens the request-creation screen for users with a stored token and otherwise asks them to log
 * in. myRequestFragment supplies the host MainActivity, which provides the accent color, the
 * shared texts, requestNextPage and getRequestData. Scrolling down to the fully visible last item,
 * when no load is running and the next page is above zero, appends a null footer and, after one
 * second, calls getRequestData(true). The adapter items are put into a Bundle under "REQUEST_LIST"
 * when the view is destroyed or the state is saved, and only the instance field savedState is read
 * back when the view is created.
 */
package in.ralvavel.upbeat.digital.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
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

import in.ralvavel.upbeat.digital.CreateRequestActivity;
import in.ralvavel.upbeat.digital.MainActivity;
import in.ralvavel.upbeat.digital.MyLoginActivity;
import in.ralvavel.upbeat.digital.R;
import in.ralvavel.upbeat.digital.adapters.RequestAdapter;
import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.datamodel.RequestListData;
import in.ralvavel.upbeat.digital.interfaces.OnLoadMoreListener;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;

import java.util.ArrayList;

public class RequestFragment extends Fragment {

    MainActivity mainActivity;
    Context mContext;

    /**
     * Sets the host activity, the context and the shared texts of the fragment.
     *
     * @param mainActivity
     */

    public void myRequestFragment(MainActivity mainActivity, Context mContext) {
        // Call this before the view is created; otherwise the tint falls back to the default and
        // the scroll check fails its instanceof test.
        this.mainActivity = mainActivity;
        this.mContext = mContext;
        this.commonUsedTexts = mainActivity.commonData;
    }

    @BindView(R.id.tv_no_data)
    public TextView tvNoData;
    @BindView(R.id.rv_requests_list)
    public RecyclerView rvRequestsList;
    public boolean isInitiated = false;
    /**
     * Set to true on each load start and never reset in this class, so the host must clear it to
     * allow the next page.
     */
    public boolean isLoading = false;
    public int totalPages, totalOrders;
    @BindView(R.id.fab_request)
    FloatingActionButton fabRequest;

    public RequestAdapter mAdapter;


    /**
     * True between onDestroyView and the next onCreateView or onSaveInstanceState, meaning
     * savedState already holds the list taken when the view went away.
     */
    private boolean createdStateInDestroyView;

    /**
     * Set to null in onDestroyView, which onSaveInstanceState reads as meaning that no view
     * exists.
     */
    public ArrayList<RequestListData.RequestList> myData = new ArrayList<>();

    LanguageModel.Common_used_texts commonUsedTexts = new LanguageModel().new Common_used_texts();

    Unbinder unbinder;
    /**
     * Written by onDestroyView and read in onCreateView, so the list comes back only while this
     * same fragment instance is kept.
     */
    public Bundle savedState;

    LinearLayoutManager mLayoutManager;
    private int visibleItemCount, totalItemCount, firstVisibleItemPosition;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_requests_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        mLayoutManager = new LinearLayoutManager(this.getActivity());
        rvRequestsList.setLayoutManager(mLayoutManager);


        // If mainActivity was never set, this throws, and the button keeps its default tint.
        try {
            fabRequest.setBackgroundTintList(ColorStateList.valueOf(mainActivity.appColor));
        } catch (Exception e) {
            // keep the default tint
        }

        tvNoData.setText(AppUtils.cleanLangStr(getActivity(), commonUsedTexts.getLg7_no_data_were_fo(), R.string.txt_no_data));


        // A newly inflated RecyclerView has no adapter, so each view creation builds a new, empty
        // adapter for the restore below to fill.
        if (rvRequestsList.getAdapter() == null) {

            mAdapter = new RequestAdapter(mainActivity, mContext, new ArrayList<RequestListData.RequestList>(), 0);
            rvRequestsList.setAdapter(mAdapter);


        }

        // Only the field is read here. The REQUEST_LIST bundle that onSaveInstanceState writes to
        // the out bundle is not read back by this class.
        if (savedState != null) {
            myData = savedState.getParcelableArrayList("REQUEST_LIST");
            if (myData != null && myData.size() > 0) {
                mAdapter.updateRecyclerView(mContext, myData);

                rvRequestsList.setVisibility(View.VISIBLE);
                tvNoData.setVisibility(View.GONE);
            } else {
                rvRequestsList.setVisibility(View.GONE);
                tvNoData.setVisibility(View.VISIBLE);

            }
        }
        // The new view's adapter holds the list from now on, so a later save reads it again.
        createdStateInDestroyView = false;
        // Example: with 8 items, the null footer goes to index 8 and notifyItemInserted(8) shows
        // it. The host is asked for data 1000 ms later.
        mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoading = true;

                //Add null as a placeholder item at the end of the list
                mAdapter.itemsData.add(null);
                mAdapter.notifyItemInserted(mAdapter.itemsData.size() - 1);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mainActivity.getRequestData(true);
                    }
                }, 1000);
            }
        });


        rvRequestsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                totalItemCount = mLayoutManager.getItemCount();
                // The instanceof test is false when mainActivity is null, so requestNextPage is
                // never read from a missing host. Unlike the provider list, there is no try/catch
                // here.
                if ((mLayoutManager.findLastCompletelyVisibleItemPosition() == mAdapter.itemsData.size() - 1)
                        && mainActivity instanceof MainActivity
                        && !isLoading && mainActivity.requestNextPage > 0) {

                    if (dy > 0) {
                        visibleItemCount = mLayoutManager.getChildCount();
                        firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                        // Example: with 5 children and the first visible item at position 15 of
                        // 20, 5 + 15 = 20, so a load starts. A first position of -1 (no position)
                        // is excluded.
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
            }
        });


        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the view fields. saveState reads only mAdapter, so calling it afterwards
        // still works.
        unbinder.unbind();
        savedState = saveState();
        createdStateInDestroyView = true;
        myData = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A null myData means either the view is gone or no list was restored. In both cases the
        // stored savedState is used. Otherwise the list is taken from the live adapter, unless
        // onDestroyView already took it.
        if (myData == null) {
            outState.putBundle("REQUEST_LIST", savedState);
        } else {
            outState.putBundle("REQUEST_LIST", createdStateInDestroyView ? savedState : saveState());
        }
        // Resetting this makes the next save with a live view read the adapter again.
        createdStateInDestroyView = false;
        super.onSaveInstanceState(outState);

    }


    private Bundle saveState() { /* called either from onDestroyView() or onSaveInstanceState() */
        Bundle state = new Bundle();
        state.putParcelableArrayList("REQUEST_LIST", mAdapter.itemsData);
        return state;
    }


    @OnClick(R.id.fab_request)
    public void onViewClicked() {

        // Any non-null token counts as logged in. Without a token, the user gets the login prompt
        // instead.
        if (PreferenceStorage.getKey("user_token") != null) {
            Intent intent = new Intent(getActivity(), CreateRequestActivity.class);
            AppUtils.appStartIntent(getActivity(), intent);
        } else {
            showDialog();
        }
    }


    /**
     * Builds a dialog the user can't dismiss by tapping outside or pressing back. The positive
     * button opens MyLoginActivity and the negative button only closes the dialog.
     */
    void showDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage(getResources().getString(R.string.log_in_first))
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.txt_login), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        Intent i = new Intent(getContext(), MyLoginActivity.class);
                        startActivity(i);
                        dialog.dismiss();
                    }
                }).setNegativeButton(getResources().getString(R.string.txt_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }
}
