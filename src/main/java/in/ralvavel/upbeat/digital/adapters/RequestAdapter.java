/*
 * Feeds a RecyclerView with request cards, one per RequestListData.RequestList, plus a loading row
 * for each null entry in the list. The host activity builds the adapter with its list and a mode
 * flag. onBindViewHolder fills the title, up to three description lines parsed from a JSON array,
 * the status, image, date, time and fee, and it takes labels and the fee color from the host when
 * that host is a MainActivity or MyRequestListActivity. Each card sits in a SwipeRevealLayout
 * whose edit and delete actions can be dragged open only in mode 1 for status "0". A shared
 * ViewBinderHelper tracks those layouts and can save and restore their state through a Bundle.
 * Clicks start RequestDetailActivity or EditRequestActivity with the row's data, or pass the
 * request id to the host's deleteRequest.
 */
package in.ralvavel.upbeat.digital.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import in.ralvavel.upbeat.digital.EditRequestActivity;
import in.ralvavel.upbeat.digital.MainActivity;
import in.ralvavel.upbeat.digital.MyRequestListActivity;
import in.ralvavel.upbeat.digital.R;
import in.ralvavel.upbeat.digital.RequestDetailActivity;
import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.datamodel.RequestListData;
import in.ralvavel.upbeat.digital.interfaces.OnLoadMoreListener;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.viewwidgets.CircleTransform;
import in.ralvavel.upbeat.digital.viewwidgets.SwipeRevealLayout;
import in.ralvavel.upbeat.digital.viewwidgets.ViewBinderHelper;

import java.util.ArrayList;

import org.json.JSONArray;

/*
 * this adapter is used for listing all the requests for both user and provider
 as well as under completed requests
 * */
public class RequestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this empty list with the caller's list object without copying it,
     * so updateRecyclerView appends to the caller's list and both sides see the same entries.
     */
    public ArrayList<RequestListData.RequestList> itemsData = new ArrayList<>();
    /**
     * Mode flag fixed at construction. Mode 1 shows the status, hides the username and allows
     * swiping on pending requests; any other value shows the username instead. It is sent on as
     * the "ViewType" extra and is separate from the per-row type returned by getItemViewType.
     */
    public int viewType;
    /**
     * Language labels for the card. This default instance stays in use unless the host is one of
     * the two activities checked in the constructor; each label is passed to AppUtils.cleanLangStr
     * together with a string resource id.
     */
    LanguageModel.Request_and_provider_list langReqProvData = new LanguageModel().new Request_and_provider_list();
    /**
     * One helper shared by all holders; each row's swipe layout is registered with it in
     * onBindViewHolder under the request title as key.
     */
    private final ViewBinderHelper binderHelper = new ViewBinderHelper();
    /**
     * Per-row view types returned by getItemViewType: SELF for a request, LOADING for a null
     * entry.
     */
    private int SELF = 1;
    private int LOADING = 2;
    public OnLoadMoreListener mOnLoadMoreListener;
    Activity mActivity;
    Context mContext;
    /**
     * @param activity the first parameter of this Adapter constructor is used to know from which activity it is getting called
     * @param context    the second parameter is used to set mcontext
     * @param itemsData  the third parameter is used to send the data to adapter
     * @param viewType   the fourth parameter is used to know whether it is user or provider
     */

    public RequestAdapter(Activity activity, Context context, ArrayList<RequestListData.RequestList> itemsData, int viewType) {
        mActivity = activity;
        mContext = context;
        this.itemsData = itemsData;
        this.viewType = viewType;
        // Only these two host types supply language data and, later, the fee color and delete
        // handling.
        if (activity instanceof MainActivity) {
            langReqProvData = ((MainActivity) activity).langReqProvData;
        } else if (activity instanceof MyRequestListActivity) {
            langReqProvData = ((MyRequestListActivity) activity).langReqProvData;
        }
        // Set before any row is bound, so the setting applies to every layout the helper tracks.
        binderHelper.setOpenOnlyOne(true);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == LOADING) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_request, parent, false);
            return new RequestViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Loading holders skip all of this and show their layout as inflated.
        if (holder instanceof RequestViewHolder) {
            RequestViewHolder requestViewHolder = (RequestViewHolder) holder;

            // Mode 1 hides the username; other modes fill it from the request.
            if (viewType == 1) {
                requestViewHolder.tvRequestTitle.setText(AppUtils.cleanString(mContext, itemsData.get(position).getTitle()));
                requestViewHolder.tvUsername.setVisibility(View.GONE);
            } else {
                requestViewHolder.tvRequestTitle.setText(AppUtils.cleanString(mContext, itemsData.get(position).getTitle()));
                requestViewHolder.tvUsername.setText(itemsData.get(position).getUsername());
            }
            // The swipe helper and the edit/delete listeners are bound only for a position inside
            // the list, with the title as the helper's key.
            if (itemsData != null) {
                if (position >= 0 && position < itemsData.size()) {
                    String s = itemsData.get(position).getTitle();

                    binderHelper.bind(requestViewHolder.swipeLayout, s);
                    // Reinstalls the edit and delete listeners on every bind. The listeners read
                    // the adapter position at click time, so they still act on the right row after
                    // it moves.
                    requestViewHolder.bind(s);

                }
            }
            // All three fields are reset before parsing, because holders are recycled and may
            // still show another row's text.
            requestViewHolder.tvRequestDesc1.setVisibility(View.INVISIBLE);
            requestViewHolder.tvRequestDesc2.setVisibility(View.INVISIBLE);
            requestViewHolder.tvRequestDesc3.setVisibility(View.INVISIBLE);
            // The description is a JSON array of strings. Arrays of length 1, 2 and 3 or more fill
            // that many fields, and entries past the third are ignored. For example, ["a","","c"]
            // sets all three texts but shows only the first and third, because a field whose
            // cleaned text is empty stays invisible. Text that is not a JSON array, or an empty
            // array, leaves all three fields invisible.
            try {
                JSONArray jsonArray = new JSONArray(itemsData.get(position).getDescription());
                if (jsonArray.length() == 1) {
                    requestViewHolder.tvRequestDesc1.setText(AppUtils.cleanString(mContext, jsonArray.getString(0)));
                    if (!(AppUtils.cleanString(mContext, jsonArray.getString(0))).isEmpty()) {
                        requestViewHolder.tvRequestDesc1.setVisibility(View.VISIBLE);
                    }
                } else if (jsonArray.length() == 2) {
                    requestViewHolder.tvRequestDesc1.setText(AppUtils.cleanString(mContext, jsonArray.getString(0)));
                    if (!(AppUtils.cleanString(mContext, jsonArray.getString(0))).isEmpty()) {
                        requestViewHolder.tvRequestDesc1.setVisibility(View.VISIBLE);
                    }
                    requestViewHolder.tvRequestDesc2.setText(AppUtils.cleanString(mContext, jsonArray.getString(1)));
                    if (!(AppUtils.cleanString(mContext, jsonArray.getString(1))).isEmpty()) {

                        requestViewHolder.tvRequestDesc2.setVisibility(View.VISIBLE);
                    }
                } else if (jsonArray.length() >= 3) {
                    requestViewHolder.tvRequestDesc1.setText(AppUtils.cleanString(mContext, jsonArray.getString(0)));
                    if (!(AppUtils.cleanString(mContext, jsonArray.getString(0))).isEmpty()) {
                        requestViewHolder.tvRequestDesc1.setVisibility(View.VISIBLE);
                    }
                    requestViewHolder.tvRequestDesc2.setText(AppUtils.cleanString(mContext, jsonArray.getString(1)));
                    if (!(AppUtils.cleanString(mContext, jsonArray.getString(1))).isEmpty()) {
                        requestViewHolder.tvRequestDesc2.setVisibility(View.VISIBLE);
                    }
                    requestViewHolder.tvRequestDesc3.setText(AppUtils.cleanString(mContext, jsonArray.getString(2)));
                    if (!(AppUtils.cleanString(mContext, jsonArray.getString(2))).isEmpty()) {
                        requestViewHolder.tvRequestDesc3.setVisibility(View.VISIBLE);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Swiping is unlocked only in mode 1 for a pending request (status "0"); every other
            // case locks the layout, so edit and delete cannot be reached. In mode 1 getStatus()
            // must not return null.
            if (viewType == 1 && itemsData.get(position).getStatus().equalsIgnoreCase("0")) {
                requestViewHolder.swipeLayout.setLockDrag(false);
            } else {
                requestViewHolder.swipeLayout.setLockDrag(true);
            }
            // Status codes map to a label and a color: "-1" blanks the text, and "0", "1" and "2"
            // use the pending, accepted and completed labels, each with its own fixed color. Any
            // other code sets nothing here.
            if (viewType == 1) {
                requestViewHolder.tvRequestStatus.setVisibility(View.VISIBLE);
                switch (itemsData.get(position).getStatus()) {
                    case "-1":
                        requestViewHolder.tvRequestStatus.setText("");
                        break;
                    case "0":
                        requestViewHolder.tvRequestStatus.setText(AppUtils.cleanLangStr(mContext, langReqProvData.getLg6_pending(), R.string.txt_pending));
                        requestViewHolder.tvRequestStatus.setTextColor(Color.parseColor("#e60000"));
                        break;
                    case "1":
                        requestViewHolder.tvRequestStatus.setText(AppUtils.cleanLangStr(mContext, langReqProvData.getLg6_accepted(), R.string.txt_accepted));
                        requestViewHolder.tvRequestStatus.setTextColor(Color.parseColor("#ffbf00"));
                        break;
                    case "2":
                        requestViewHolder.tvRequestStatus.setText(AppUtils.cleanLangStr(mContext, langReqProvData.getLg6_completed(), R.string.txt_completed));
                        requestViewHolder.tvRequestStatus.setTextColor(Color.parseColor("#00cc00"));
                        break;
                }
            }
            // The request's image path is appended to a fixed base address. Picasso shows the
            // placeholder while loading and on error, and applies CircleTransform to the loaded
            // image.
            String usrImg = "https://images.example/app/" + itemsData.get(position).getProfileImg();
            Picasso.with(mContext).load(usrImg).placeholder(R.drawable.ic_pic_view).transform(new CircleTransform()).error(R.drawable.ic_pic_view).into(requestViewHolder.ivUserimg);
            // The raw request date is converted by AppUtils.formatDateToApp before it is cleaned.
            requestViewHolder.tvAppntDate.setText(AppUtils.cleanString(mContext, AppUtils.formatDateToApp(itemsData.get(position).getRequestDate())));
            requestViewHolder.tvAppntTime.setText(AppUtils.cleanString(mContext, itemsData.get(position).getRequestTime()));
            // The fee reads as currency code, a space, then amount; for example, code "USD" and
            // amount "25" give "USD 25".
            requestViewHolder.tvAppntFee.setText(AppUtils.cleanString(mContext, itemsData.get(position).getCurrencyCode() + " " + itemsData.get(position).getAmount()));
            // Any exception while fetching this label is swallowed, and the label keeps its
            // current text.
            try {
                requestViewHolder.tvTxtAppnt.setText(AppUtils.cleanLangStr(mContext, langReqProvData.getLg6_appointment(), R.string.txt_appnt));
            } catch (Exception e) {
            }

            // The fee color comes from the host's appColor; with other hosts it is left unchanged.
            if (mActivity instanceof MainActivity) {
                requestViewHolder.tvAppntFee.setTextColor(((MainActivity) mActivity).appColor);
            } else if (mActivity instanceof MyRequestListActivity) {
                requestViewHolder.tvAppntFee.setTextColor(((MyRequestListActivity) mActivity).appColor);
            }

        }
    }

    /**
     * A null in itemsData makes that position a loading row.
     */
    @Override
    public int getItemViewType(int position) {
        return itemsData.get(position) == null ? LOADING : SELF;
    }

    /**
     * Appends the new entries to the existing list and redraws all rows. The context is replaced
     * first, so later inflation and image loads use it.
     */
    public void updateRecyclerView(Context context, ArrayList<RequestListData.RequestList> selfDataList) {
        mContext = context;
        itemsData.addAll(selfDataList);
        notifyDataSetChanged();
    }

    private synchronized void addDescView(LinearLayout llReqDesc, int pos, String desc) {

        View vi = LayoutInflater.from(mContext).inflate(R.layout.layout_desc_single, null, false);

        TextView tvBullet = vi.findViewById(R.id.tv_bullet);
        tvBullet.setText(desc);
        llReqDesc.addView(vi);
    }

    @Override
    public int getItemCount() {
        // Null loading entries count as rows too.
        return itemsData.size();
    }

    /**
     * Forward the swipe helper's state to and from a Bundle supplied by the caller.
     */
    public void saveStates(Bundle outState) {
        binderHelper.saveStates(outState);
    }

    public void restoreStates(Bundle inState) {
        binderHelper.restoreStates(inState);
    }

    /**
     * One request card. ButterKnife fills its fields in the constructor, and that must happen
     * before the card listener is attached, because cardView is one of those fields.
     */
    public class RequestViewHolder extends RecyclerView.ViewHolder {
        ImageView ivUserimg;
        TextView tvRequestTitle;
        TextView tvRequestStatus;
        TextView tvRequestDesc1;
        TextView tvRequestDesc2;
        TextView tvRequestDesc3;
        TextView tvTxtAppnt;
        TextView tvAppntDate;
        TextView tvAppntTime;
        TextView tvAppntFee;
        CardView cardView;
        SwipeRevealLayout swipeLayout;
        TextView tvReqEdit;
        LinearLayout llReqEdit;
        TextView tvReqDelete;
        LinearLayout llReqDelete;
        TextView tvUsername;
        LinearLayout llReqDesc;

        public RequestViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Opens the detail screen with the mode and the row's request as extras, reading the
            // position at click time. Any exception, such as one from a row with no adapter
            // position, is caught and the click does nothing.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {

                        int pos = RequestViewHolder.this.getAdapterPosition();
                        RequestListData.RequestList requestList = itemsData.get(pos);
                        Intent intent = new Intent(mContext, RequestDetailActivity.class);
                        intent.putExtra("ViewType", viewType);
                        intent.putExtra("RequestData", requestList);
                        AppUtils.appStartIntent(mContext, intent);
                    } catch (Exception e) {

                    }
                }
            });

        }

        /**
         * Runs on every bind and installs the actions behind the swipe layout.
         */
        public void bind(String title) {


            llReqEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = RequestViewHolder.this.getAdapterPosition();
                    // Ignores a click while the row has no adapter position, for example while it
                    // is being removed.
                    if (pos == RecyclerView.NO_POSITION) return;
                    RequestListData.RequestList requestList = itemsData.get(pos);
                    // Sends the same extras as the detail screen, so the edit screen gets the mode
                    // and the full request.
                    Intent intent = new Intent(mContext, EditRequestActivity.class);
                    intent.putExtra("ViewType", viewType);
                    intent.putExtra("RequestData", requestList);
                    AppUtils.appStartIntent(mContext, intent);
                }
            });
            llReqDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Deleting is left to the host, which gets the request id. Other hosts ignore
                    // the click, as does a row whose position is not laid out yet.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (mActivity instanceof MainActivity) {
                        ((MainActivity) mActivity).deleteRequest(itemsData.get(getAdapterPosition()).getRId());
                    } else if (mActivity instanceof MyRequestListActivity) {
                        ((MyRequestListActivity) mActivity).deleteRequest(itemsData.get(getAdapterPosition()).getRId());

                    }


                }
            });
        }
    }


}
