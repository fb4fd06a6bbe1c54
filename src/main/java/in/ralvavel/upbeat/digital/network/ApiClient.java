/*
 * Builds and caches two Retrofit instances for the current base URL. One uses an OkHttp client
 * that adds an Accept-Language header from the stored language preference; the other uses a plain
 * client. getClient rebuilds both whenever the resolved URL differs from the one they were built
 * for, so a changed system property takes effect on the next call. getClientNoHeader calls
 * getClient first, so both instances always share that URL. All access goes through synchronized
 * static methods on the class, which guard the shared static fields.
 */
package in.ralvavel.upbeat.digital.network;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Executor;

import in.ralvavel.upbeat.digital.R;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;

import com.facebook.FacebookSdk;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for the backend. The base URL is the setting R.string.api_base_url (this
 * machine), or the system property upbeat.api.url when it is set.
 */
public class ApiClient {

    private static Retrofit client, clientNoHeader;
    /**
     * The URL the cached instances were built from, compared against the current URL on every
     * getClient call.
     */
    private static String clientUrl;

    public static String getBaseUrl() {
        String url = System.getProperty("upbeat.api.url");
        return url != null ? url : FacebookSdk.getApplicationContext().getString(R.string.api_base_url);
    }

    /** Sends the chosen language as Accept-Language with every call. */
    public static synchronized Retrofit getClient() {
        String url = getBaseUrl();
        // The null check covers the first call, and the URL comparison forces a rebuild after the
        // property changes.
        if (client == null || !url.equals(clientUrl)) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    // The language is read on each request rather than at build time, so a new
                    // language applies to the next call without rebuilding the client.
                    String lang = PreferenceStorage.getKey("MY_LANGUAGE");
                    Request.Builder request = chain.request().newBuilder();
                    // With no stored language, the request keeps whatever headers it already had.
                    if (lang != null) request.header("Accept-Language", lang);
                    return chain.proceed(request.build());
                }
            }).build();
            client = build(url, okHttpClient);
            clientNoHeader = build(url, new OkHttpClient());
            clientUrl = url;
        }
        return client;
    }

    public static synchronized Retrofit getClientNoHeader() {
        // Makes sure clientNoHeader exists and matches the current URL before returning it.
        getClient();
        return clientNoHeader;
    }

    /** Answers are handed to the main thread, as Retrofit does on a device. */
    private static Retrofit build(String url, OkHttpClient okHttpClient) {
        final Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder().baseUrl(url).client(okHttpClient)
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        // Retrofit's Callback methods therefore run on the main thread, where
                        // views may be touched.
                        mainThread.post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create()).build();
    }
}
