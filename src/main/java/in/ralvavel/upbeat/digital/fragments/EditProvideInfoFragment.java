/*
 * Builds the edit form for an existing provider on top of the create form's fields and steps.
 * onCreateView takes the provider from the host, creates the two category dialogs, copies the
 * provider's values into the fields, and turns its description JSON into numbered rows. addRow and
 * numberRows keep the row labels and buttons in step as rows are added and removed.
 */
package in.ralvavel.upbeat.digital.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import in.ralvavel.upbeat.digital.CreateProviderActivity;
import in.ralvavel.upbeat.digital.EditProviderActivity;
import in.ralvavel.upbeat.digital.MapActivity;
import in.ralvavel.upbeat.digital.R;
import in.ralvavel.upbeat.digital.adapters.DialogEditCategoryListAdapter;
import in.ralvavel.upbeat.digital.adapters.DialogEditSubCategoryListAdapter;
import in.ralvavel.upbeat.digital.datamodel.ProviderListData;
import in.ralvavel.upbeat.digital.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * CreateProvideInfoFragment's form filled from the provider being edited; its checks, category dialogs and Next are
 * the inherited ones. The place is picked for "EDIT_PROVIDER".
 */
public class EditProvideInfoFragment extends CreateProvideInfoFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mActivity == null) myCreateProvideInfoFragment((CreateProviderActivity) getActivity()); // recreated, e.g. after a rotation
        View rootView = inflater.inflate(R.layout.fragment_edit_provide_info, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // mActivity must be an EditProviderActivity here, because its provider supplies every
        // starting value below.
        ProviderListData.ProviderList provider = ((EditProviderActivity) mActivity).provider;
        // The dialogs must exist before the adapters at the end, because checkDialog sets
        // rvCategoryList, btnCatDone and their subcategory counterparts, which those constructors
        // receive.
        dialog = checkDialog(true);
        sucCatDialog = checkDialog(false);
        tvTxtTitle.setText(AppUtils.cleanLangStr(mContext, requestAndProviderList.getLg6_title(), R.string.txt_title));
        tvTxtLocation.setText(AppUtils.cleanLangStr(mContext, requestAndProviderList.getLg6_location(), R.string.txt_location));
        tvTxtCont.setText(AppUtils.cleanLangStr(mContext, requestAndProviderList.getLg6_contact_number(), R.string.txt_cont_num));
        btnProviderNext.setText(AppUtils.cleanLangStr(mContext, requestAndProviderList.getLg6_next(), R.string.txt_next));
        btnProviderNext.setBackgroundColor(mActivity.appColor);
        etTitle.setText(provider.getTitle());
        etContactNo.setText(provider.getContactNumber());
        etCategory.setText(provider.getCategoryName());
        etSubcategory.setText(provider.getSubcategoryName());
        setLocationData(provider.getLatitude(), provider.getLongitude(), provider.getLocation());
        try {
            // Expects a JSON array of strings, one per description row. For example,
            // ["Wiring","Repairs"] gives two rows labelled 1 and 2, while an empty array adds no
            // row at all.
            JSONArray rows = new JSONArray(provider.getDescriptionDetails());
            for (int i = 0; i < rows.length(); i++) addRow(rows.getString(i));
        } catch (JSONException e) {
            // Text that is not a JSON array falls back to one empty row, so the form still shows
            // an add button.
            addRow("");
        }
        // The click reads the inherited latitude, longitude and address at tap time, so the map
        // receives the current place, not values captured here.
        etLocation.setOnClickListener(v -> {
            Intent map = new Intent(getActivity(), MapActivity.class);
            map.putExtra("From", "EDIT_PROVIDER");
            map.putExtra("Latitude", latitude);
            map.putExtra("Longitude", longitude);
            map.putExtra("Address", address);
            startActivity(map);
        });
        // Both adapters receive the provider's stored ids alongside their dialog and its Done
        // button.
        categoryListAdapter = new DialogEditCategoryListAdapter(getActivity(), category_list, dialog, etCategory, etSubcategory,
                provider.getCategoryId(), provider.getSubcategoryId(), btnCatDone);
        subCategoryListAdapter = new DialogEditSubCategoryListAdapter(getActivity(), subcategory_list, sucCatDialog, etSubcategory,
                provider.getSubcategoryId(), btnsubCatDone);
        return rootView;
    }

    /** A dialog_category dialog; its list, title and Done button go to the fields the inherited category steps use. */
    private AlertDialog checkDialog(boolean categories) {
        // Inflated with no parent, because the AlertDialog takes the view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_category, null);
        Button done = view.findViewById(R.id.btn_done);
        done.setBackgroundColor(mActivity.appColor);
        // One layout serves both dialogs; the flag decides which set of inherited fields takes the
        // list, the title and the button.
        if (categories) {
            rvCategoryList = view.findViewById(R.id.rv_categorylist);
            tvTitle = view.findViewById(R.id.tv_title);
            btnCatDone = done;
        } else {
            rvsubCategoryList = view.findViewById(R.id.rv_categorylist);
            tvsubCatTitle = view.findViewById(R.id.tv_title);
            btnsubCatDone = done;
        }
        // Not cancelable, so the back key or a tap outside does not close it; only code can
        // dismiss it.
        return new AlertDialog.Builder(getActivity()).setView(view).setCancelable(false).create();
    }

    /** Appends a description row (layout_request_desc, as the inherited Next reads them). */
    private void addRow(String text) {
        // Inflated without attaching, so the row is at hand for the remove listener; it is then
        // added at the end explicitly.
        final View row = LayoutInflater.from(getActivity()).inflate(R.layout.layout_request_desc, llDescParent, false);
        ((EditText) row.findViewById(R.id.et_decs)).setText(text);
        // Any row's add button appends the new row at the end, not after that row.
        row.findViewById(R.id.btn_desc_add).setOnClickListener(v -> addRow(""));
        row.findViewById(R.id.btn_desc_remove).setOnClickListener(v -> {
            // Removing and then renumbering keeps the labels continuous. For example, removing row
            // 2 of 3 turns the old row 3 into row 2.
            llDescParent.removeView(row);
            numberRows();
        });
        llDescParent.addView(row);
        numberRows();
    }

    /** Numbers the rows from 1; only the last one keeps its add button, the others show remove. */
    private void numberRows() {
        // With three rows, rows 1 and 2 show remove and row 3 shows add. A single row shows only
        // add, so the final row cannot be removed through its buttons.
        for (int i = 0, count = llDescParent.getChildCount(); i < count; i++) {
            View row = llDescParent.getChildAt(i);
            ((TextView) row.findViewById(R.id.tv_txt_desc)).setText(AppUtils.cleanLangStr(mContext, requestAndProviderList.getLg6_desc(), R.string.txt_desc_pt) + " " + (i + 1));
            row.findViewById(R.id.btn_desc_add).setVisibility(i == count - 1 ? View.VISIBLE : View.GONE);
            row.findViewById(R.id.btn_desc_remove).setVisibility(i == count - 1 ? View.GONE : View.VISIBLE);
        }
    }
}
