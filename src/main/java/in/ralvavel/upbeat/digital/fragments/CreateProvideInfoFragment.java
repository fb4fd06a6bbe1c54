/*
 * Runs the first step of creating a provider: a title, a location picked through MapActivity, a
 * contact number, a category and a subcategory chosen in dialogs filled from the API, and a
 * growing list of numbered description rows. Category and subcategory lists are requested through
 * RetrofitHandler with this fragment as the result handler, and onSuccess picks the dialog to fill
 * by the type of the response. Each dialog adapter shares a list instance with this fragment and
 * holds the chosen ids, which the Next handler reads back. On Next the inputs are checked in a
 * fixed order through the host activity, copied into mActivity.providerData with the descriptions
 * as a JSON array, and the activity is asked to move on.
 */
package in.ralvavel.upbeat.digital.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.FacebookSdk;

import in.ralvavel.upbeat.digital.CreateProviderActivity;
import in.ralvavel.upbeat.digital.MapActivity;
import in.ralvavel.upbeat.digital.R;
import in.ralvavel.upbeat.digital.adapters.DialogEditCategoryListAdapter;
import in.ralvavel.upbeat.digital.adapters.DialogEditSubCategoryListAdapter;
import in.ralvavel.upbeat.digital.datamodel.CategoryList;
import in.ralvavel.upbeat.digital.datamodel.LanguageModel;
import in.ralvavel.upbeat.digital.datamodel.SubCategoryList;
import in.ralvavel.upbeat.digital.network.ApiClient;
import in.ralvavel.upbeat.digital.network.ApiInterface;
import in.ralvavel.upbeat.digital.utils.AppUtils;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;
import in.ralvavel.upbeat.digital.utils.ProgressDlg;
import in.ralvavel.upbeat.digital.utils.RetrofitHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import retrofit2.Call;

/**
 * First step of the provider-creation flow. It collects title, location, contact number,
 * category, subcategory and a numbered list of description rows into mActivity.providerData.
 */
public class CreateProvideInfoFragment extends Fragment implements RetrofitHandler.RetrofitResHandler {
    /**
     * Comma-split ids read from the adapters, used only while marking the matching dialog rows as
     * checked before a dialog is shown.
     */
    String[] category;
    String[] subcategory;
    @BindView(R.id.tv_txt_title)
    TextView tvTxtTitle;
    @BindView(R.id.tv_txt_location)
    TextView tvTxtLocation;
    @BindView(R.id.tv_txt_cont)
    TextView tvTxtCont;
    @BindView(R.id.tv_txt_category)
    TextView tvTxtCategory;
    @BindView(R.id.tv_txt_subcategory)
    TextView tvTxtSubcategory;
    @BindView(R.id.btn_provider_next)
    Button btnProviderNext;
    @BindView(R.id.et_contact_no)
    EditText etContactNo;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_location)
    EditText etLocation;
    @BindView(R.id.tv_choose_location)
    TextView tvChooseLocation;
    @BindView(R.id.ll_required_des_parent)
    LinearLayout llDescParent;
    @BindView(R.id.et_category)
    EditText etCategory;
    @BindView(R.id.et_subcategory)
    EditText etSubcategory;
    /**
     * Category and subcategory each get their own builder, dialog and inflated copy of
     * dialog_category, so the two lists never share a RecyclerView.
     */
    private AlertDialog.Builder builder;
    AlertDialog dialog;

    private AlertDialog.Builder builders;
    AlertDialog sucCatDialog;
    LayoutInflater CatInflater;
    RecyclerView rvCategoryList;
    RecyclerView rvsubCategoryList;
    TextView tvTitle, tvsubCatTitle;
    public Button btnCatDone,btnsubCatDone;
    public Button btnDone;
    CreateProviderActivity mActivity;
    DialogEditCategoryListAdapter categoryListAdapter;
    DialogEditSubCategoryListAdapter subCategoryListAdapter;
    Context mContext;
    Unbinder unbinder;
    View catCustomView, subCatCustomView;
    /**
     * Number of the most recently added description row; row labels and the "Add_n" / "Remove_n"
     * button tags are built from it, and removeDescView resets it to 0 before rebuilding.
     */
    int descCount = 0;
    LayoutInflater subCatInflater;
    GridLayoutManager gridLayoutManager;
    /**
     * Reused buffer that getDescData clears and refills; it holds only the non-blank, trimmed row
     * texts in row order.
     */
    ArrayList<String> descDataList = new ArrayList<>();
    /**
     * Coordinates and address stay null until setLocationData runs. cat_id and subCatID are only
     * handed to the adapter constructors; the chosen ids are read back from the adapters' own
     * fields.
     */
    public String latitude, longitude, address,cat_id="",subCatID="";
    LanguageModel.Request_and_provider_list requestAndProviderList = new LanguageModel().new Request_and_provider_list();
    LanguageModel.Common_used_texts commonData = new LanguageModel().new Common_used_texts();

    public List<CategoryList.Category_list> category_lists= new ArrayList<>();
    /**
     * The same list instance is passed to categoryListAdapter, so showCategoryPopupWindow refills
     * it in place. Assigning a new list here would leave the adapter showing the old one.
     */
    List<CategoryList.Category_list> category_list = new ArrayList<>();

    /**
     * Must be called before the fragment's view is created. onCreateView reads mActivity, mContext
     * and the two language models set here, and the field defaults are replaced by the activity's
     * own instances. A step the framework recreates (e.g. after a rotation) has not had it called,
     * so onCreateView calls it with the host activity.
     */
    public void myCreateProvideInfoFragment(CreateProviderActivity mActivity) {
        this.mActivity = mActivity;
        this.mContext = mActivity.getBaseContext();
        requestAndProviderList = mActivity.requestAndProviderList;
        commonData = mActivity.commonData;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (mActivity == null) myCreateProvideInfoFragment((CreateProviderActivity) getActivity());
        View view = inflater.inflate(R.layout.fragment_create_provider_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The dialogs must exist before the adapters are built at the end of this method, because
        // the adapters receive the dialogs and their Done buttons. Both setups read
        // mActivity.appColor, so they run after mActivity is set.
        initCategories();
        initSubCategories();

        tvTxtTitle.setText(AppUtils.cleanLangStr(mContext, requestAndProviderList.getLg6_title(), R.string.txt_title));
        tvTxtLocation.setText(AppUtils.cleanLangStr(mContext, requestAndProviderList.getLg6_location(), R.string.txt_location));
        tvTxtCont.setText(AppUtils.cleanLangStr(mContext, requestAndProviderList.getLg6_contact_number(), R.string.txt_cont_num));
        tvTxtCategory.setText(AppUtils.cleanLangStr(mContext, commonData.getLg7_category(), R.string.txt_category));
        tvTxtSubcategory.setText(AppUtils.cleanLangStr(mContext, commonData.getLg7_sub_category(), R.string.txt_subcategory));
        btnProviderNext.setText(AppUtils.cleanLangStr(mContext, requestAndProviderList.getLg6_next(), R.string.txt_next));
        btnProviderNext.setBackgroundColor(mActivity.appColor);
        // Adds the first, empty description row; descCount becomes 1, so no existing row has its
        // buttons switched.
        addDescView(false);
        etLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the last stored coordinates and address to the map screen; on the first
                // tap all three are null.
                Intent i = new Intent(mContext, MapActivity.class);
                i.putExtra("From", "CREATE_PROVIDER");
                i.putExtra("Latitude", latitude);
                i.putExtra("Longitude", longitude);
                i.putExtra("Address", address);
                AppUtils.appStartIntent(mContext, i);
            }
        });
        // The keyboard stays hidden on entry. addDescView above already moved focus to the
        // description row, so the title is focused again afterwards.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        etTitle.addTextChangedListener(new createProviderTextWatcher(etTitle));
        etLocation.addTextChangedListener(new createProviderTextWatcher(etLocation));
        etContactNo.addTextChangedListener(new createProviderTextWatcher(etContactNo));
        etTitle.requestFocus();
        // Built after the dialogs exist; the subcategory adapter gets the subcategory_list field,
        // which is already initialised because field initialisers run before any method.
        categoryListAdapter=new DialogEditCategoryListAdapter(getActivity(),category_list,dialog,etCategory,etSubcategory,cat_id,subCatID,btnCatDone);
        subCategoryListAdapter=new DialogEditSubCategoryListAdapter(getActivity(),subcategory_list,sucCatDialog,etSubcategory,subCatID,btnsubCatDone);
        return view;
    }
    /**
     * Needs a bound view because it writes etLocation. Setting the text also fires the location
     * text watcher. The stored latitude and longitude are what the Next handler validates and
     * saves.
     */
    public void setLocationData(String latitude, String longitude, String address) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        etLocation.setBackground(getResources().getDrawable(R.drawable.shape_rect_round_corner));
        etLocation.setText(address);
    }

    /**
     * Builds the subcategory dialog once per view. It cannot be cancelled, so it is only closed
     * through the list or its Done button.
     */
    private void initSubCategories() {
        subCatInflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        subCatCustomView = subCatInflater.inflate(R.layout.dialog_category, null);

        builders = new AlertDialog.Builder(getActivity());
        builders.setView(subCatCustomView);
        builders.setCancelable(false);
        sucCatDialog = builders.create();
        rvsubCategoryList = subCatCustomView.findViewById(R.id.rv_categorylist);
        tvsubCatTitle = subCatCustomView.findViewById(R.id.tv_title);
        btnsubCatDone = subCatCustomView.findViewById(R.id.btn_done);
        sucCatDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        btnsubCatDone.setBackgroundColor(mActivity.appColor);
    }

    /**
     * Same setup as initSubCategories but for the category dialog, whose Done button colour is set
     * before the title feature is requested.
     */
    private void initCategories() {
        CatInflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        catCustomView = CatInflater.inflate(R.layout.dialog_category, null);

         builder = new AlertDialog.Builder(getActivity());
        builder.setView(catCustomView);
        builder.setCancelable(false);
         dialog = builder.create();
        rvCategoryList = catCustomView.findViewById(R.id.rv_categorylist);
        tvTitle = catCustomView.findViewById(R.id.tv_title);
        btnCatDone = catCustomView.findViewById(R.id.btn_done);
        btnCatDone.setBackgroundColor(mActivity.appColor);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; a recreated view is bound again
        // there.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_provider_next)
    public void onViewClicked() {
        // Only the title is trimmed; the contact number and location are validated and stored as
        // typed.
        String title = etTitle.getText().toString().trim();
        String contactNo = etContactNo.getText().toString();
        String location = etLocation.getText().toString();
        String latitude = this.latitude;
        String longitude = this.longitude;
        // Refreshes descDataList from the rows before the checks, so the size test below sees the
        // current texts.
        getDescData();

        // The && chain stops at the first failed check, so only one error is raised per tap, in
        // this order: title, location, latitude, longitude, contact presence, phone format,
        // category, subcategory. The coordinates pass null as the view because they have no input
        // field of their own.
        if (mActivity.validateData(etTitle, title, AppUtils.cleanLangStr(mContext, requestAndProviderList.getLg6_title_cannot_be(), R.string.err_txt_title)) &&
                mActivity.validateData(etLocation, location, AppUtils.cleanLangStr(mContext, requestAndProviderList.getLg6_location_addres(), R.string.err_txt_addr)) &&
                mActivity.validateData(null, latitude, AppUtils.cleanLangStr(mContext, requestAndProviderList.getLg6_error_in_locati(), R.string.err_txt_latlng)) &&
                mActivity.validateData(null, longitude, AppUtils.cleanLangStr(mContext, requestAndProviderList.getLg6_error_in_locati(), R.string.err_txt_latlng))
                &&
                mActivity.validateData(etContactNo, contactNo, AppUtils.cleanLangStr(mContext, requestAndProviderList.getLg6_contact_number_(), R.string.err_txt_contact_no))
                && mActivity.validatePhoneNum(etContactNo, contactNo, AppUtils.cleanLangStr(mContext, requestAndProviderList.getLg6_contact_number_(), R.string.err_txt_contact_no))
                && mActivity.validateData(etCategory, etCategory.getText().toString(), AppUtils.cleanLangStr(mContext, requestAndProviderList.getLg6_please_choose_c(), R.string.err_category)) &&
                mActivity.validateData(etSubcategory, etSubcategory.getText().toString(), AppUtils.cleanLangStr(mContext, requestAndProviderList.getLg6_please_choose_s(), R.string.err_subcategory))) {

            // These fields are written before the description check, so they stay set on
            // providerData even when the method returns early for missing descriptions.
            mActivity.providerData.setTitle(title);
            mActivity.providerData.setContactNo(contactNo);
            mActivity.providerData.setLocation(location);
            mActivity.providerData.setProvLat(latitude);
            mActivity.providerData.setProvLng(longitude);
            mActivity.providerData.setCatID(categoryListAdapter.cat_id);
            mActivity.providerData.setSubCatID(subCategoryListAdapter.subCatID);
            if (descDataList == null || descDataList.size() == 0) {
                AppUtils.showToast(mContext, AppUtils.cleanLangStr(mContext, requestAndProviderList.getLg6_please_enter_at(), R.string.err_txt_desc_atleast_1));
                return;
            }
            // Each text becomes a JSON string element; for example rows "a" and "b" are stored as
            // ["a","b"].
            JSONArray ja = new JSONArray(descDataList);
            mActivity.providerData.setDescListData(ja.toString());
            mActivity.gotoNext();
        }


    }

    @OnClick({R.id.et_category, R.id.et_subcategory})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_category:
                // Categories are fetched on every tap, so the dialog always shows the server's
                // current list.
                if (AppUtils.isNetworkAvailable(getActivity())) {
                    ProgressDlg.showProgressDialog(getActivity(),null,null);
                    ApiInterface apiInterface = ApiClient.getClientNoHeader().create(ApiInterface.class);
                    try {
                        Call<CategoryList> call = apiInterface.getCategories(PreferenceStorage.getKey("user_token"));
                        String reqTag = "CATEGORIES";
                        RetrofitHandler.executeRetrofit(getActivity(), call, reqTag, CreateProvideInfoFragment.this, false);
                    } catch (Exception e) {
                        // Closes the progress dialog opened above when building or sending the
                        // call throws.
                        ProgressDlg.dismissProgressDialog();
                        e.printStackTrace();
                    }
                } else {
                    AppUtils.showToast(FacebookSdk.getApplicationContext(), getString(R.string.txt_enable_internet));
                }
                break;
            case R.id.et_subcategory:
                // A subcategory fetch needs the category adapter's isAvaialble flag and a
                // non-empty category field. The request sends the adapter's cat_id, not this
                // fragment's cat_id.
                if (categoryListAdapter.isAvaialble) {
                    if (!etCategory.getText().toString().isEmpty()) {
                        if (AppUtils.isNetworkAvailable(getActivity())) {
                            ProgressDlg.showProgressDialog(getActivity(),null,null);
                            ApiInterface apiInterface = ApiClient.getClientNoHeader().create(ApiInterface.class);
                            try {
                                Call<SubCategoryList> call = apiInterface.getSubCategories(PreferenceStorage.getKey("user_token"),categoryListAdapter.cat_id);
                                String reqTag = "SUBCATEGORIES";
                                RetrofitHandler.executeRetrofit(getActivity(), call, reqTag, CreateProvideInfoFragment.this, false);
                            } catch (Exception e) {
                                ProgressDlg.dismissProgressDialog();
                                e.printStackTrace();
                            }
                        } else {
                            AppUtils.showToast(FacebookSdk.getApplicationContext(), getString(R.string.txt_enable_internet));
                        }
                    } else {
                        Toast.makeText(mActivity, "Select Category first", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mActivity, "No Sub Category Available", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    public void showCategoryPopupWindow(List<CategoryList.Category_list>  category_list) {

        tvTitle.setText(getString(R.string.txt_category));
        // Refills the list the adapter holds instead of replacing it.
        this.category_list.clear();
        this.category_list.addAll(category_list);
        // Marks previously chosen categories; for example a cat_id of "3,7" sets is_checked on the
        // items whose id equals "3" or "7", ignoring case.
        category = categoryListAdapter.cat_id.split(",");
        for (int i = 0; i <category.length ; i++) {
            for (int j = 0; j <this.category_list.size() ; j++) {
                if (this.category_list.get(j).getCatrgory_id().equalsIgnoreCase(category[i])){
                    this.category_list.get(j).setIs_checked(true);
                }
            }

        }
        // A new layout manager and the adapter are attached on each show, then
        // notifyDataSetChanged redraws the refilled list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvCategoryList.setLayoutManager(layoutManager);
        rvCategoryList.setAdapter(categoryListAdapter);
        categoryListAdapter.notifyDataSetChanged();
        dialog.show();
    }

    List<SubCategoryList.Category_list> subcategory_list=new ArrayList<>();

    public void showSubCategoryPopupWindow(List<SubCategoryList.Category_list> subcategory_list) {
        // Same in-place refill as for categories, so subCategoryListAdapter sees the new items.
        this.subcategory_list.clear();
        this.subcategory_list.addAll(subcategory_list);
        subcategory = subCategoryListAdapter.subCatID.split(",");
        for (int i = 0; i <subcategory.length ; i++) {
            // Loops over the parameter list. addAll copied references to the same objects, so the
            // checked flags also show in the adapter's list.
            for (int j = 0; j <subcategory_list.size() ; j++) {
                if (subcategory_list.get(j).getSubcategory_id().equalsIgnoreCase(subcategory[i])){
                    subcategory_list.get(j).setChecked(true);
                }
            }

        }
        tvsubCatTitle.setText(getString(R.string.txt_subcategory));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvsubCategoryList.setLayoutManager(layoutManager);
        rvsubCategoryList.setAdapter(subCategoryListAdapter);
        subCategoryListAdapter.notifyDataSetChanged();

        sucCatDialog.show();


    }

    @Override
    public void onSuccess(Object response, boolean isLoadMore, String reqTag) {
        // The response is routed by its class, not by reqTag; an empty list shows a toast instead
        // of a dialog.
        if (response instanceof CategoryList) {
            CategoryList catList=(CategoryList)response;
            if (catList.getData().getCategory_list().size()>0) {
                showCategoryPopupWindow(catList.getData().getCategory_list());
            }else {
                Toast.makeText(mContext, "No Categories Available", Toast.LENGTH_SHORT).show();
            }
        }
        else if (response instanceof SubCategoryList) {
            SubCategoryList subCatList=(SubCategoryList) response;
            if (subCatList.getData().getCategory_list().size()>0) {
                showSubCategoryPopupWindow(subCatList.getData().getCategory_list());
            }else  {
                Toast.makeText(mContext, "No SubCategories Available", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestFailure(Object error, boolean isLoadMore, String reqTag) {

    }

    @Override
    public void onResponseFailure(Object error, boolean isLoadMore, String reqTag) {

    }

    /**
     * Reads each row's et_decs in child order; for example rows " a ", "" and "b" give ["a", "b"].
     */
    private void getDescData() {
        descDataList.clear();
        for (int i = 0; i < llDescParent.getChildCount(); i++) {
            EditText etDesc = llDescParent.getChildAt(i).findViewById(R.id.et_decs);
            if (!etDesc.getText().toString().trim().isEmpty()) {
                descDataList.add(etDesc.getText().toString().trim());
            }
        }

    }

    /**
     * Row n is labelled with the localised description text plus n, and its buttons are tagged
     * "Add_n" and "Remove_n". prefillValue is used only when isFromRemove is true.
     */
    private synchronized void addDescView(boolean isFromRemove, String... prefillValue) {
        descCount++;
        // Once a second row is added, every existing row hides its add button and shows its remove
        // button, so only the newest row can add.
        if (descCount > 1) {
            for (int i = 0; i < llDescParent.getChildCount(); i++) {
                llDescParent.getChildAt(i).findViewById(R.id.btn_desc_add).setVisibility(View.GONE);
                llDescParent.getChildAt(i).findViewById(R.id.btn_desc_remove).setVisibility(View.VISIBLE);
            }
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_request_desc, null, false);
        TextView tvTxtDesc = view.findViewById(R.id.tv_txt_desc);
        tvTxtDesc.setText(AppUtils.cleanLangStr(mContext, requestAndProviderList.getLg6_desc(), R.string.txt_desc_pt) + " " + (descCount));
        final EditText etDesc = view.findViewById(R.id.et_decs);
        if (isFromRemove && prefillValue != null && prefillValue.length > 0) {
            etDesc.setText(prefillValue[0]);
        }
        Button addButton = view.findViewById(R.id.btn_desc_add);
        addButton.setTag("Add_" + descCount);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new row is added only when this row has text; otherwise a localised error
                // toast is shown.
                if (etDesc != null && etDesc.getText().toString() != null && !etDesc.getText().toString().isEmpty()) {
                    addDescView(false);
                } else {
                    AppUtils.showToast(getActivity(),AppUtils.cleanLangStr(mContext, requestAndProviderList.getLg6_please_enter_de(), R.string.err_txt_desc_empty));
                }
            }
        });
        Button removeButton = view.findViewById(R.id.btn_desc_remove);
        // The tag is the only link from a remove button to its row; removeDescView parses the
        // number after the underscore.
        removeButton.setTag("Remove_" + descCount);
        llDescParent.addView(view);
        // Re-attaches the remove listener on every row after each add, and focuses the text field
        // of the last row.
        for (int i = 0; i < llDescParent.getChildCount(); i++) {
            Button addBtn = llDescParent.getChildAt(i).findViewById(R.id.btn_desc_add);
            Button removeBtn = llDescParent.getChildAt(i).findViewById(R.id.btn_desc_remove);
            if (i == llDescParent.getChildCount() - 1) {
                EditText edit = llDescParent.getChildAt(i).findViewById(R.id.et_decs);
                edit.requestFocus();
            }

            removeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeDescView(v.getTag().toString());
                }
            });
        }
    }

    // Drops the tagged row, then rebuilds all rows from the remaining texts so numbering stays continuous
    private void removeDescView(String tag) {
        Log.d("TAG", "Remove tag = " + tag);
        String[] strArr = tag.split("_");
        // The tag number is used as a 1-based child index, which matches because rows are numbered
        // in child order and renumbered on each rebuild. For example, with rows A, B, C,
        // "Remove_2" removes B, and the rebuild gives A as row 1 and C as row 2.
        int count = Integer.parseInt(strArr[1]);
        llDescParent.removeViewAt(count - 1);
        // getDescData runs after the removal, so the removed row's text is not collected. Blank
        // rows are dropped as well and are not rebuilt; when no text is left, one empty row is
        // added, as at the start.
        getDescData();
        llDescParent.removeAllViews();
        // Reset so the rebuilt rows are numbered again from 1.
        descCount = 0;
        for (int i = 0; i < descDataList.size(); i++) {
            addDescView(true, descDataList.get(i));
        }
        if (descDataList.isEmpty()) addDescView(false);
    }

    /**
     * One watcher per field; onTextChanged uses the id of the watched view to pick which field to
     * restyle and re-check.
     */
    private class createProviderTextWatcher implements TextWatcher {
        private View view;

        private createProviderTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The title is re-checked while it has text, with its background reset first.
            if (view.getId() == R.id.et_title) {
                if (!etTitle.getText().toString().isEmpty()) {
                    etTitle.setBackground(getResources().getDrawable(R.drawable.shape_rect_round_corner));
                    mActivity.validateData(etTitle, etTitle.getText().toString(), AppUtils.cleanLangStr(mContext, requestAndProviderList.getLg6_title_cannot_be(), R.string.err_txt_title));
                }
            } else if (view.getId() == R.id.et_location) {
                // For location and contact number the restyle and re-check run only when the field
                // has just become empty.
                if (etLocation.getText().toString().isEmpty()) {
                    etLocation.setBackground(getResources().getDrawable(R.drawable.shape_rect_round_corner));
                    mActivity.validateData(etLocation, etLocation.getText().toString(), AppUtils.cleanLangStr(mContext, requestAndProviderList.getLg6_location_addres(), R.string.err_txt_addr));
                }
            } else if (view.getId() == R.id.et_contact_no) {
                if (etContactNo.getText().toString().isEmpty()) {
                    etContactNo.setBackground(getResources().getDrawable(R.drawable.shape_rect_round_corner));
                    mActivity.validateData(etContactNo, etContactNo.getText().toString(), AppUtils.cleanLangStr(mContext, requestAndProviderList.getLg6_contact_number_(), R.string.err_txt_contact_no));
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
