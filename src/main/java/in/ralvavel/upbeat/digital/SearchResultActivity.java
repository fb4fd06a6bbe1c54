package in.ralvavel.upbeat.digital;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

/** Shell: the results of AdvancedSearchActivity's search (requests 1001, providers 1002); comes with the search issue. */
public class SearchResultActivity extends BaseAppCompatActivity {
    TextView tvNoData;
    RecyclerView rvMyRequestList, rvMyProviderList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
    }
}
