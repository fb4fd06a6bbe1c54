package in.ralvavel.upbeat.digital.fragments;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import in.ralvavel.upbeat.digital.R;

/** The dashboard's categories tab (filled in the next commit). */
public class CategoryFragment extends Fragment {
    RecyclerView rvCategorylist;
    FloatingActionButton fabProvider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_category, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void onViewClicked() {
    }
}
