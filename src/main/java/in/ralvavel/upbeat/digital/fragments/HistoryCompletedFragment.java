/*
 * Shows one history list in a RecyclerView, with a no-data label when the list is empty, and asks
 * the owning HistoryActivity for the next page when the user scrolls to the end. myHistoryFragment
 * must be called before the view is created, because the adapter, the scroll check and the
 * load-more callback all read mActivity. The rows survive view teardown through savedState.
 * onDestroyView snapshots myData into a Bundle, onCreateView restores from it, and
 * onSaveInstanceState reuses or rebuilds that snapshot.
 */
package in.ralvavel.upbeat.digital.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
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
import butterknife.Unbinder;

import in.ralvavel.upbeat.digital.HistoryActivity;
import in.ralvavel.upbeat.digital.R;
import in.ralvavel.upbeat.digital.adapters.HistoryListAdapter;
import in.ralvavel.upbeat.digital.datamodel.HistoryListData;
import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.interfaces.OnLoadMoreListener;
import in.ralvavel.upbeat.digital.utils.AppUtils;

import java.util.ArrayList;

public class HistoryCompletedFragment extends Fragment {


    @BindView(R.id.tv_no_data_available)
    public TextView tvNoData;
    public HistoryListAdapter mAdapter;
    @BindView(R.id.rv_hist_pending_list)
    public RecyclerView rvRequestsList;
    public boolean isInitiated = false;
    /**
     * Set true before each page request, both here and by the scroll listener, and never cleared
     * within this class; while true, scrolling starts no new request.
     */
    public boolean isLoading = false;
    LinearLayoutManager mLayoutManager;
    HistoryActivity mActivity;
    public Bundle savedState;
    Context mContext;
    private int visibleItemCount, totalItemCount, firstVisibleItemPosition;
    /**
     * The rows last restored; onDestroyView sets it to null, which onSaveInstanceState reads as
     * "the view is gone".
     */
    public ArrayList<HistoryListData.RequestList> myData = new ArrayList<>();
    LanguageModel.Common_used_texts commonUsedTexts = new LanguageModel().new Common_used_texts();
    /**
     * True while savedState is the snapshot from the latest onDestroyView, so onSaveInstanceState
     * can reuse it instead of serializing myData again.
     */
    private boolean createdStateInDestroyView;
    Unbinder unbinder;

    public HistoryCompletedFragment() {
        // Required empty public constructor
    }

    public void myHistoryFragment(HistoryActivity activity,Context context) {
        this.mActivity = activity;
        this.mContext = context;
        // Overrides the default empty language texts with the activity's; mActivity must be
        // non-null here.
        this.commonUsedTexts =mActivity.commonData;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_pending_list, container, false);
        unbinder = ButterKnife.bind(this,view);
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvRequestsList.setLayoutManager(mLayoutManager);

        tvNoData.setText(AppUtils.cleanLangStr(getContext() , commonUsedTexts.getLg7_no_data_were_fo(),R.string.txt_no_data));
        // A freshly inflated RecyclerView has no adapter, so each onCreateView builds a new, empty
        // adapter.
        if (rvRequestsList.getAdapter() == null) {
              mAdapter = new HistoryListAdapter(mActivity, mContext, new ArrayList<>(), 0);
            rvRequestsList.setAdapter(mAdapter);
        }

        // savedState is set only by an earlier onDestroyView; on the first creation it is null and
        // the list and label keep their layout defaults.
        if (savedState != null) {
            myData = savedState.getParcelableArrayList("HIST_COMPLETED_LIST");
            // A missing or empty list hides the RecyclerView and shows the no-data label instead.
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

        mAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoading = true;

                //Add progress item
                mAdapter.itemsData.add(null);
                // The null appended above stands for the progress row; with 20 rows the list grows
                // to 21 and the insert is announced at position 20.
                mAdapter.notifyItemInserted(mAdapter.itemsData.size() - 1);
                Handler handler = new Handler();
                // The page request runs one second later, on the looper of the thread that called
                // onLoadMore, which is the main thread when it comes from onScrolled.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mActivity.getHistoryData(true);
                    }
                }, 1000);
            }
        });
        rvRequestsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                totalItemCount = mLayoutManager.getItemCount();

                // A request is considered only when the last fully visible row is the adapter's
                // last row, more pages remain (hCompletedNextPage > 0), no load is running, and
                // the user scrolled down.
                if ((mLayoutManager.findLastCompletelyVisibleItemPosition() == mAdapter.itemsData.size() - 1)) {
                    if (!isLoading && mActivity.hCompletedNextPage > 0) {
                        if (dy > 0) //check for scroll down
                        {
                            visibleItemCount = mLayoutManager.getChildCount();
                            firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();

                            // Example: 20 rows with 8 on screen from position 12 gives 8 + 12 >=
                            // 20, so loading starts; the >= 0 test skips the -1 returned when
                            // nothing is laid out.
                            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0) {
                                // Setting the flag before onLoadMore stops the next onScrolled
                                // call from starting a second request.
                                isLoading = true;
                                Log.v("TAG", " Reached Last Item " + "visibleItemCount == " + visibleItemCount + " && firstVisibleItemPosition == " + firstVisibleItemPosition + " && totalItemCount == " + totalItemCount);
                                if (mAdapter.mOnLoadMoreListener != null) {
                                    mAdapter.mOnLoadMoreListener.onLoadMore();
                                }
                            }
                        }
                    }
                }
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Snapshotting after unbinding keeps the rows for the next onCreateView, and myData is
        // then dropped.
        savedState = saveState();
        createdStateInDestroyView = true;
        myData = null;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // After onDestroyView myData is null, so the snapshot from that teardown is saved; with a
        // live view the current rows are written unless the flag says savedState already holds
        // them.
        if (myData == null) {
            outState.putBundle("HIST_COMPLETED_LIST", savedState);
        } else {
            outState.putBundle("HIST_COMPLETED_LIST", createdStateInDestroyView ? savedState : saveState());
        }
        // Cleared so that a later save from a live view serializes myData again.
        createdStateInDestroyView = false;
        super.onSaveInstanceState(outState);
    }

    private Bundle saveState() {
        Bundle bundle = new Bundle();
        // Uses the same key that onCreateView reads back and that onSaveInstanceState uses for the
        // outer Bundle.
        bundle.putParcelableArrayList("HIST_COMPLETED_LIST", myData);
        return bundle;
    }

}
