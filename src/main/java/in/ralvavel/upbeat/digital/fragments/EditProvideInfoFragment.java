package in.ralvavel.upbeat.digital.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import in.ralvavel.upbeat.digital.R;

/** Shell: CreateProvideInfoFragment's form filled from the provider; comes with the providers issue. */
public class EditProvideInfoFragment extends Fragment {
    TextView tvTxtTitle, tvTxtLocation, tvTxtCont;
    EditText etTitle, etLocation, etContactNo, etCategory, etSubcategory;
    LinearLayout llDescParent;
    Button btnProviderNext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_edit_provide_info, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void onViewClicked() {
    }

    public void onViewClicked(View view) {
    }
}
