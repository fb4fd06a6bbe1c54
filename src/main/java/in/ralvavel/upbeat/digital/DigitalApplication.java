package in.ralvavel.upbeat.digital;

import android.app.Application;

import com.facebook.FacebookSdk;

import in.ralvavel.upbeat.digital.utils.PreferenceStorage;

public class DigitalApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceStorage.init(this);
        FacebookSdk.sdkInitialize(this);
    }
}
