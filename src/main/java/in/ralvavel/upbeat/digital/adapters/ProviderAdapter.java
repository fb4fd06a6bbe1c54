/*
 * Shows provider entries in a RecyclerView as swipeable cards, and a null entry in the list is
 * shown as a loading row. onBindViewHolder fills each card from the ProviderList at its position
 * and changes the layout based on the viewType passed to the constructor. A value of 1 hides the
 * username and chat and allows the row to be dragged open; any other value shows the poster's
 * name, contact number and chat. Labels come from the host activity's language data. Taps open
 * detail, edit, chat, subscription or login screens, or call back into the host to delete. Swipe
 * open state is kept in binderHelper, which saveStates and restoreStates pass through a Bundle.
 */
package in.ralvavel.upbeat.digital.adapters;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import in.ralvavel.upbeat.digital.ChatDetailActivity;
import in.ralvavel.upbeat.digital.EditProviderActivity;
import in.ralvavel.upbeat.digital.GoToSubscriptionActivity;
import in.ralvavel.upbeat.digital.MyLoginActivity;
import in.ralvavel.upbeat.digital.MyProviderListActivity;
import in.ralvavel.upbeat.digital.ProvideActivity;
import in.ralvavel.upbeat.digital.ProviderDetailActivity;
import in.ralvavel.upbeat.digital.R;
import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.datamodel.ProviderListData;
import in.ralvavel.upbeat.digital.interfaces.OnLoadMoreListener;
import in.ralvavel.upbeat.digital.utils.AppConstants;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;
import in.ralvavel.upbeat.digital.viewwidgets.CircleTransform;
import in.ralvavel.upbeat.digital.viewwidgets.SwipeRevealLayout;
import in.ralvavel.upbeat.digital.viewwidgets.ViewBinderHelper;

import java.util.ArrayList;

import org.json.JSONArray;

public class ProviderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>  {

    public OnLoadMoreListener mOnLoadMoreListener;
    Context mContext;

    /**
     * Backing list, where a null element marks a loading row. The constructor replaces this
     * initial list with the caller's list itself, not a copy, so anything updateRecyclerView adds
     * also appears in the caller's list.
     */
    public ArrayList<ProviderListData.ProviderList> itemsData = new ArrayList<ProviderListData.ProviderList>();

    Activity mActivity;
    /**
     * Default language block. The constructor replaces it with the host's own block for the two
     * known host types; for any other host this fresh instance feeds the cleanLangStr calls.
     */
    LanguageModel.Request_and_provider_list langReqProvData = new LanguageModel().new Request_and_provider_list();

    //ViewBinderHelper keeps the open/closed swipe state of each item.
    private final ViewBinderHelper binderHelper = new ViewBinderHelper();
    /**
     * SELF and LOADING are the two item types. getItemViewType picks one of them, and
     * onCreateViewHolder inflates the matching layout.
     */
    private int SELF  = 1;//ITEMTYPE
    private int LOADING = 2;//ITEMTYPE
    /**
     * Display mode, fixed at construction. In onBindViewHolder, 1 selects the variant without
     * username and chat that can be dragged open. The value is also sent as the "ViewType" extra
     * to the detail and edit screens.
     */
    int viewType;
    private int lastPosition = -1;
    /**
     * activity and context are stored separately. The activity's type decides the language data,
     * the chat text color and the delete callback, while mContext is used for inflation, dialogs
     * and intents.
     */
    public ProviderAdapter(Activity activity, Context context, ArrayList<ProviderListData.ProviderList> myDataset, int viewType) {

        this.mActivity = activity;
        this.mContext = context;
        this.itemsData = myDataset;
        this.viewType = viewType;

        // Only ProvideActivity and MyProviderListActivity supply language data; with any other
        // host the default block from the field initializer stays.
        if(activity instanceof ProvideActivity){
            langReqProvData = ((ProvideActivity)mActivity).langReqProvData;
        } else if(activity instanceof MyProviderListActivity){
            langReqProvData = ((MyProviderListActivity)mActivity).requestAndProviderList;
        }

        // only one row can be swiped open at a time
        binderHelper.setOpenOnlyOne(true);

    }


    public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
        this.mOnLoadMoreListener = mOnLoadMoreListener;

    }
    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {

        // The viewType parameter here is the item type from getItemViewType; inside this method it
        // hides the adapter's display-mode field of the same name.
        if (viewType == LOADING) {
            View view = LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        } else {
            // create a new view
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_provider, parent, false);
            return new ProviderViewHolder(v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: the list [A, B, null] gives SELF, SELF, LOADING, so the last row shows
        // layout_loading_item. Loading rows receive no data in onBindViewHolder, because only
        // ProviderViewHolder is handled there.
        return itemsData.get(position) == null ? LOADING : SELF;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        if (holder instanceof ProviderViewHolder) {

            ProviderViewHolder viewHolder = (ProviderViewHolder)holder;
            // Both branches pass the title through cleanString. Mode 1 additionally hides the
            // username, and the other modes fill it in.
            if(viewType == 1){
                viewHolder.tvRequestTitle.setText(AppUtils.cleanString(mContext,itemsData.get(position).getTitle()));
                viewHolder.tvUsername.setVisibility(View.GONE);
            } else {
                viewHolder.tvRequestTitle.setText(AppUtils.cleanString(mContext,itemsData.get(position).getTitle()));
                viewHolder.tvUsername.setText(itemsData.get(position).getUsername());
            }

            // Example: a views value of "12" shows "12 views", and an empty string shows "0
            // views".
            if(!itemsData.get(position).getViews().isEmpty()) {
                viewHolder.tv_views.setText(itemsData.get(position).getViews() + " views");
            } else {
                viewHolder.tv_views.setText("0 views");
            }
            // getRating must hold number text, such as "3.5" for three and a half stars, because
            // this parse is not inside a try block.
            viewHolder.rbReviews.setRating(Float.parseFloat(itemsData.get(position).getRating()));

            if (itemsData != null && position >= 0 && position < itemsData.size()) {

                // The title doubles as the swipe-state key, so two rows with equal titles use the
                // same key in binderHelper.
                final String id = itemsData.get(position).getTitle();

                try {
                    // Each label call passes the host's language string along with a string
                    // resource id. Any exception leaves the labels the holder showed before.
                    viewHolder.tvProvEdit.setText(AppUtils.cleanLangStr(mContext, langReqProvData.getLg6_edit(), R.string.txt_edit));
                    viewHolder.tvProvDelete.setText(AppUtils.cleanLangStr(mContext, langReqProvData.getLg6_delete(), R.string.txt_delete));
                } catch(Exception e){
                    e.printStackTrace();
                }

                // Bind your data here
                binderHelper.bind(viewHolder.swipeLayout, id);
                // bind sets the edit and delete listeners, which read the position when tapped
                // rather than using this position.
                viewHolder.bind(id);


            }

            try {

                // Hide all three lines first because holders are recycled. Otherwise lines from a
                // previous row would stay visible, also when this row's text does not parse.
                viewHolder.tvRequestDesc1.setVisibility(View.INVISIBLE);
                viewHolder.tvRequestDesc2.setVisibility(View.INVISIBLE);
                viewHolder.tvRequestDesc3.setVisibility(View.INVISIBLE);

                JSONArray jsonArray = new JSONArray(itemsData.get(position).getDescriptionDetails());

                if (jsonArray.length() == 1) {
                    viewHolder.tvRequestDesc1.setText(AppUtils.cleanString(mContext, jsonArray.getString(0)));

                    if (!AppUtils.cleanString(mContext,jsonArray.getString(0)).isEmpty()) {
                        viewHolder.tvRequestDesc1.setVisibility(View.VISIBLE);
                    }

                } else if (jsonArray.length() == 2) {
                    viewHolder.tvRequestDesc1.setText(AppUtils.cleanString(mContext, jsonArray.getString(0)));

                    if (!AppUtils.cleanString(mContext,jsonArray.getString(0)).isEmpty()) {
                        viewHolder.tvRequestDesc1.setVisibility(View.VISIBLE);
                    }
                    viewHolder.tvRequestDesc2.setText(AppUtils.cleanString(mContext,jsonArray.getString(1)));

                    if (!AppUtils.cleanString(mContext,jsonArray.getString(1)).isEmpty()) {
                        viewHolder.tvRequestDesc2.setVisibility(View.VISIBLE);
                    }

                } else if (jsonArray.length() == 3) {
                    viewHolder.tvRequestDesc1.setText(AppUtils.cleanString(mContext,jsonArray.getString(0)));

                    if (!AppUtils.cleanString(mContext,jsonArray.getString(0)).isEmpty()) {
                        viewHolder.tvRequestDesc1.setVisibility(View.VISIBLE);
                    }

                    viewHolder.tvRequestDesc2.setText(AppUtils.cleanString(mContext,jsonArray.getString(1)));

                    if (!AppUtils.cleanString(mContext,jsonArray.getString(1)).isEmpty()) {
                        viewHolder.tvRequestDesc2.setVisibility(View.VISIBLE);
                    }

                    viewHolder.tvRequestDesc3.setText(AppUtils.cleanString(mContext,jsonArray.getString(2)));

                    if (!AppUtils.cleanString(mContext,jsonArray.getString(2)).isEmpty()) {
                        viewHolder.tvRequestDesc3.setVisibility(View.VISIBLE);
                    }
                }
            } catch(Exception e){
                e.printStackTrace();
            }

            // The displayed number comes from getContactNumber, while the dial action below uses
            // getProfileContactNo.
            viewHolder.tvContNum.setText(AppUtils.cleanString(mContext,itemsData.get(position).getContactNumber()));

             String imageUrlStr = null;
            // In mode 1 the image is the signed-in user's stored profile image, left null when
            // that key is missing or empty, and the chat label is hidden.
            if(viewType == 1){
                //SHOW USER IMAGE
                if(PreferenceStorage.getKey("USER_PROFILE_IMG") != null && !PreferenceStorage.getKey("USER_PROFILE_IMG").isEmpty()){
                    imageUrlStr = PreferenceStorage.getKey("USER_PROFILE_IMG");
                }
                viewHolder.tvTxtChat.setVisibility(View.GONE);
            } else {
                //SHOW PROVIDER IMAGE
                if(!itemsData.get(position).getProviderId().equalsIgnoreCase(String.valueOf(PreferenceStorage.getIntKey("user_id")))) {
                    viewHolder.tvTxtChat.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvTxtChat.setVisibility(View.GONE);
                }
                imageUrlStr = itemsData.get(position).getProfileImg();
                // The listener captures the bound position. It opens the dialer only for another
                // user's row. A missing dialer app shows a toast, and any other exception is
                // dropped.
                viewHolder.tvContNum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if(viewType != 1) {
                            if (!itemsData.get(position).getProviderId().equalsIgnoreCase(String.valueOf(PreferenceStorage.getIntKey("user_id")))) {
                                try {
                                    Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", itemsData.get(position).getProfileContactNo(), null));
                                    mContext.startActivity(callIntent);

                                } catch (Exception ex) {
                                    if (ex instanceof ActivityNotFoundException) {
                                        AppUtils.showToast(mContext, "Dialing not supported");
                                    }
                                }
                            }
                        }
                    }
                });
                // The contact label and number are visible only when user_subs_type is above zero.
                // INVISIBLE keeps their space in the layout, so the card height does not change.
                if (PreferenceStorage.getIntKey("user_subs_type") > 0) {
                    viewHolder.tvTxtContNo.setVisibility(View.VISIBLE);
                    viewHolder.tvContNum.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tvTxtContNo.setVisibility(View.INVISIBLE);
                    viewHolder.tvContNum.setVisibility(View.INVISIBLE);
                }

            }

            // Dragging the row open to reach edit and delete is allowed only in mode 1; all other
            // modes lock the drag.
            if(viewType == 1) {
                viewHolder.swipeLayout.setLockDrag(false);
            }else {
                viewHolder.swipeLayout.setLockDrag(true);
            }
            // The image path is appended to a fixed base address. Picasso shows ic_pic_view while
            // loading and on error, and crops the result to a circle. When imageUrlStr is still
            // null, the appended part is the text "null".
            Picasso.with(mContext)
                    .load("https://images.example/app/" + imageUrlStr)
                    .placeholder(R.drawable.ic_pic_view)
                    .transform(new CircleTransform())
                    .error(R.drawable.ic_pic_view)
                    .into(viewHolder.ivUserimg);

            try {
                // Any failure while reading these language strings leaves the two labels
                // unchanged.
                viewHolder.tvTxtContNo.setText(AppUtils.cleanLangStr(mContext, langReqProvData.getLg6_contact_number(), R.string.txt_cont_num));
                viewHolder.tvTxtChat.setText(AppUtils.cleanLangStr(mContext,  langReqProvData.getLg6_chat(), R.string.txt_chat));
            } catch(Exception e){

            }

            // With no stored user_token, a tap only shows the login dialog. Otherwise, outside
            // mode 1 and on another user's row, a subscription above zero opens
            // ChatDetailActivity. A lower value opens GoToSubscriptionActivity with the same
            // provider id, username and image, plus FromPage "CHAT".
            viewHolder.tvTxtChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(PreferenceStorage.getKey("user_token") != null) {
                        if (viewType != 1) {
                            if (!itemsData.get(position).getProviderId().equalsIgnoreCase(String.valueOf(PreferenceStorage.getIntKey("user_id")))) {
                                if (PreferenceStorage.getIntKey("user_subs_type") > 0) {
                                    Intent chatIntent = new Intent(mContext, ChatDetailActivity.class);
                                    chatIntent.putExtra(AppConstants.chatFrom, itemsData.get(position).getProviderId());
                                    chatIntent.putExtra(AppConstants.chatUsername, itemsData.get(position).getUsername());
                                    chatIntent.putExtra(AppConstants.chatImg, itemsData.get(position).getProfileImg());
                                    AppUtils.appStartIntent(mContext, chatIntent);
                                } else {
                                    Intent intent = new Intent(mContext, GoToSubscriptionActivity.class);
                                    intent.putExtra(AppConstants.chatFrom, itemsData.get(position).getProviderId());
                                    intent.putExtra(AppConstants.chatUsername, itemsData.get(position).getUsername());
                                    intent.putExtra(AppConstants.chatImg, itemsData.get(position).getProfileImg());
                                    intent.putExtra("FromPage", "CHAT");
                                    AppUtils.appStartIntent(mContext, intent);

                                }
                            }
                        }
                    }else {
                        showDialog();

                    }
                }
            });

           // The chat text color comes from the host's appColor; other hosts keep the layout's
           // color.
           if(mActivity instanceof ProvideActivity){
                viewHolder.tvTxtChat.setTextColor(((ProvideActivity)mActivity).appColor);
            } else if(mActivity instanceof MyProviderListActivity){
               viewHolder.tvTxtChat.setTextColor(((MyProviderListActivity)mActivity).appColor);
            }

            setAnimation(holder.itemView, position);


        }

    }

    /**
     * Runs on every bind, so a recycled row slides in again each time it scrolls back into view.
     */
    private void setAnimation(View viewToAnimate, int position){
        // Every bound view slides in from the left
        viewToAnimate.startAnimation(AnimationUtils.loadAnimation(mContext, android.R.anim.slide_in_left));
        lastPosition = position;

    }
    //Inflates a single description row and adds it to the given layout.
    private synchronized void addDescView(LinearLayout linear, int i, String txtDesc){

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View convertView = inflater.inflate(R.layout.layout_desc_single, null, false);
        TextView tvBullet = convertView.findViewById(R.id.tv_bullet);

        tvBullet.setText(txtDesc);

        linear.addView(convertView);

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Loading placeholders (null entries) count as rows here too.
        return itemsData.size();
    }



    /**
     * ButterKnife.bind in the constructor fills these fields through
     * ProviderAdapter$ProviderViewHolder_ViewBinding, so every one of them must exist in
     * list_item_provider.
     */
    public class ProviderViewHolder extends RecyclerView.ViewHolder {
        ImageView ivUserimg;
        TextView tvRequestTitle;
        TextView tvRequestDesc1;
        TextView tvRequestDesc2;
        TextView tvRequestDesc3;
        TextView tvTxtContNo;
        TextView tvContNum;
        TextView tvTxtChat;
        CardView cardView;
        SwipeRevealLayout swipeLayout;
        TextView tvProvEdit;
        LinearLayout llProvEdit;
        TextView tvProvDelete;
        LinearLayout llProvDelete;
        LinearLayout llProvDesc;
        TextView tvUsername;
        TextView tv_views;
        RatingBar rbReviews;

        public ProviderViewHolder(View v) {
            super(v);
            ButterKnife.bind(this,v);
            // A tap on the card opens ProviderDetailActivity with the whole ProviderList item and
            // the display mode.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reading the position at click time keeps the click on the right item after
                    // rows are inserted or removed; while a change is not laid out it is NO_POSITION,
                    // and the click is ignored.
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    ProviderListData.ProviderList itemData = itemsData.get(pos);
                    Intent detailIntent = new Intent(mContext, ProviderDetailActivity.class);
                    detailIntent.putExtra("ProviderData", itemData);
                    detailIntent.putExtra("ViewType",viewType);
                    AppUtils.appStartIntent(mContext, detailIntent);
                }
            });
        }

            /**
             * Called on every bind, replacing the edit and delete listeners left by the row's
             * previous item. The data argument is not read; the item is looked up again at tap
             * time.
             */
            public void bind (String data){

            llProvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION) return;
                    ProviderListData.ProviderList itemData = itemsData.get(pos);
                    // The edit screen receives the item and display mode under the same extra keys
                    // as the detail screen.
                    Intent editIntent = new Intent(mContext, EditProviderActivity.class);
                    editIntent.putExtra("ViewType",viewType);
                    editIntent.putExtra("ProviderData" , itemData);
                    AppUtils.appStartIntent(mContext, editIntent);
                }
            });
            llProvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Deletion is delegated to the host by PId. With any other host the delete
                    // button does nothing, as does a row whose position is not laid out yet.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    // Deletion is passed to the host together with the item's PId; no row is
                    // removed from itemsData here.
                    if(mActivity instanceof ProvideActivity){
                        ((ProvideActivity)mActivity).deleteProvider(itemsData.get(getAdapterPosition()).getPId());
                    } else if (mActivity instanceof MyProviderListActivity) {
                        ((MyProviderListActivity)mActivity).deleteProvider(itemsData.get(getAdapterPosition()).getPId());
                    }
                }
            });


            }

    }
    /**
     * Appends dataList to the current list and redraws every row, since notifyDataSetChanged gives
     * no position details. The context argument replaces mContext for later inflation, dialogs and
     * intents.
     */
    public void updateRecyclerView(Context context, ArrayList<ProviderListData.ProviderList> dataList) {

        this.mContext = context;
        itemsData.addAll(dataList);
        notifyDataSetChanged();

    }

    /**
     * Save expansion and swipe states of each item.
     */
    public void saveStates(Bundle outState) {
        // restoreStates expects a Bundle that this method filled.
        binderHelper.saveStates(outState);
    }

    /**
     * Restores expansion and swipe states of each item.
     */
    public void restoreStates(Bundle inState) {
        binderHelper.restoreStates(inState);
    }

    //this is for LOGIN_REQUIRED
    void showDialog() {
        // A prompt the user cannot dismiss by tapping outside, shown from the chat label when no
        // user_token is stored. The positive button opens MyLoginActivity, and the negative one
        // only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setMessage(mContext.getString(R.string.log_in_first))
                .setCancelable(false)
                .setPositiveButton(mContext.getString(R.string.txt_login), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        Intent intent = new Intent(mContext, MyLoginActivity.class);
                        mContext.startActivity(intent);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(mContext.getString(R.string.txt_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();

    }

}
