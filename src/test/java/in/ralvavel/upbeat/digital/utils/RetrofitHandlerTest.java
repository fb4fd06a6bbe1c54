/*
 * Sends real calls through RetrofitHandler.executeRetrofit to the stub server and records which of
 * the three callbacks answers. A code-one reply reaches onSuccess with the body, the flag and
 * isLoadMore. A reply with another code shows the server's message and reaches onResponseFailure,
 * as does a 200 with a null body. A 404 or a refused connection shows txt_server_error and reaches
 * onRequestFailure.
 */
package in.ralvavel.upbeat.digital.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import in.ralvavel.upbeat.digital.R;
import in.ralvavel.upbeat.digital.StubTestBase;
import in.ralvavel.upbeat.digital.datamodel.CategoryList;
import in.ralvavel.upbeat.digital.network.ApiClient;
import in.ralvavel.upbeat.digital.network.ApiInterface;

public class RetrofitHandlerTest extends StubTestBase {

    /** Records which handler method was called, with what. */
    static class Recorder implements RetrofitHandler.RetrofitResHandler<Object> {
        /**
         * Each entry records the callback name and the flag; success also records isLoadMore. The
         * tests compare the list's toString, so its order matters.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Only onSuccess sets this.
         */
        Object data;

        public void onSuccess(Object data, boolean isLoadMore, String flag) {
            calls.add("success " + flag + " " + isLoadMore);
            this.data = data;
        }

        public void onResponseFailure(Object data, boolean isLoadMore, String flag) {
            calls.add("responseFailure " + flag);
        }

        public void onRequestFailure(Object data, boolean isLoadMore, String flag) {
            calls.add("requestFailure " + flag);
        }
    }

    private final Recorder recorder = new Recorder();

    private ApiInterface api() {
        return ApiClient.getClient().create(ApiInterface.class);
    }

    @Test
    public void codeOneReachesOnSuccessWithTheBody() {
        // The final true is isLoadMore, echoed back as "success CATEGORIES true".
        RetrofitHandler.executeRetrofit(RuntimeEnvironment.getApplication(), api().getCategories(null), "CATEGORIES", recorder, true);
        waitUntil("answer", () -> !recorder.calls.isEmpty());
        assertEquals("[success CATEGORIES true]", recorder.calls.toString());
        assertTrue(((CategoryList) recorder.data).getData().getCategory_list().size() > 1);
    }

    @Test
    public void otherCodeShowsTheServerMessageAndReachesOnResponseFailure() {
        RetrofitHandler.executeRetrofit(RuntimeEnvironment.getApplication(),
                api().postLoginData("asha@example.com", "wrong", "Android", null, null), "LoginData", recorder, false);
        waitUntil("answer", () -> !recorder.calls.isEmpty());
        assertEquals("[responseFailure LoginData]", recorder.calls.toString());
        assertEquals("Invalid email or password", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSuccessfulStatusWithNoBodyReachesOnResponseFailure() {
        RetrofitHandler.executeRetrofit(RuntimeEnvironment.getApplication(), api().getCategories(null), "CATEGORIES", recorder, false);
        // The first call must finish before the route is replaced, or it could also get the null
        // body. The size counts calls across both requests.
        waitUntil("answer", () -> recorder.calls.size() == 1);
        server.route("categories", req -> null); // answers 200 with the body null
        RetrofitHandler.executeRetrofit(RuntimeEnvironment.getApplication(), api().getCategories(null), "CATEGORIES", recorder, false);
        waitUntil("answer", () -> recorder.calls.size() == 2);
        // The first call passed false for isLoadMore, hence "success CATEGORIES false".
        assertEquals("[success CATEGORIES false, responseFailure CATEGORIES]", recorder.calls.toString());
    }

    @Test
    public void aNotFoundStatusShowsServerErrorAndReachesOnRequestFailure() {
        // This is set before api() runs on the next line, so the call goes to the new address.
        System.setProperty("upbeat.api.url", "http://127.0.0.1:" + server.getPort() + "/old/"); // no such path: 404
        RetrofitHandler.executeRetrofit(RuntimeEnvironment.getApplication(), api().getCategories(null), "CATEGORIES", recorder, false);
        waitUntil("answer", () -> !recorder.calls.isEmpty());
        assertEquals("[requestFailure CATEGORIES]", recorder.calls.toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.txt_server_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedConnectionShowsServerErrorAndReachesOnRequestFailure() {
        // With the server stopped, the connection is refused and no HTTP status arrives at all.
        server.stop();
        RetrofitHandler.executeRetrofit(RuntimeEnvironment.getApplication(), api().getCategories(null), "CATEGORIES", recorder, false);
        waitUntil("answer", () -> !recorder.calls.isEmpty());
        assertEquals("[requestFailure CATEGORIES]", recorder.calls.toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.txt_server_error), ShadowToast.getTextOfLatestToast());
    }
}
