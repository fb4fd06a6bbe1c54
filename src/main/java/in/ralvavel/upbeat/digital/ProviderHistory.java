/*
 * Shows the provider history layout; it binds no views and loads no data.
 */
package in.ralvavel.upbeat.digital;

import android.os.Bundle;

public class ProviderHistory extends BaseAppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_provider_history);
    }
}
