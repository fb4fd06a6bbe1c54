package in.ralvavel.upbeat.digital;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

/** Shell: books one of a provider's free slots (PROVIDERAVAIL); comes with the bookings issue. */
public class ProviderBookAppointment extends BaseAppCompatActivity {
    /** Where MapActivity hands the chosen place back (through OnSetMyLocation). */
    public static Context mContext;
    TextView tvAvailableTime, tvTxtLocation, tvChooseLocation, tvTxtNotes;
    RecyclerView rvAvailabletime;
    EditText etLocation, etNotes;
    Button btnBook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provider_book_appointment);
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
    }
}
