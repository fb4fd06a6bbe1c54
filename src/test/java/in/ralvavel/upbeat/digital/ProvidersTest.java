package in.ralvavel.upbeat.digital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import in.ralvavel.upbeat.digital.datamodel.ProviderListData;
import in.ralvavel.upbeat.digital.utils.AppConstants;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;
import in.ralvavel.upbeat.digital.viewwidgets.SwipeRevealLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;


import stubserver.Providers;

public class ProvidersTest extends StubTestBase {

    @Test
    public void aCategoryListsItsProvidersNearestFirstAndOneOpensInDetailCountingTheView() {
        PreferenceStorage.setKey("MY_LATITUDE", "9.96"); // beside the plumber, though the electrician is newer
        PreferenceStorage.setKey("MY_LONGITUDE", "76.29");
        MainActivity main = MainActivityTest.launch();
        main.mainViewpager.setCurrentItem(1);
        RecyclerView categories = main.findViewById(R.id.rv_categorylist);
        waitUntil("categories", () -> categories.getAdapter().getItemCount() == 5);
        click(row(categories, 0));
        ProvideActivity list = follow(ProvideActivity.class);
        waitUntil("providers", () -> list.mAdapter.getItemCount() == 2);
        assertEquals("Quick plumbing repairs", text(row(list.rvProvidersList, 0), R.id.tv_request_title));
        assertEquals("Home electrician", text(row(list.rvProvidersList, 1), R.id.tv_request_title));

        click(row(list.rvProvidersList, 0).findViewById(R.id.card_view));
        ProviderDetailActivity detail = follow(ProviderDetailActivity.class);
        waitUntil("view counted", () -> text(detail.tvViews).equals("13 views"));
        assertEquals(13, server.providers.byId("1").views);
        assertEquals("Quick plumbing repairs", text(detail.tvProvTitle));
        assertEquals("Same-day visits", text(detail.llProvDescDetail.getChildAt(1), R.id.tv_bullet));
        assertEquals("Panampilly Nagar, Kochi", text(detail.tvProvLocation));
        assertEquals(3, detail.llProvAvail.getChildCount());
        assertEquals("Wednesday  09:00:00 - 18:00:00", text(detail.llProvAvail.getChildAt(1), R.id.tv_bullet));
        assertEquals("01-Dec-2026 - 31-Dec-2027", text(detail.tvStartDate) + " - " + text(detail.tvEndDate));
    }

    @Test
    public void aSubscribedUserCreatesAProviderThatShowsInItsCategoryAndInMyServices() {
        CreateProviderActivity create = startCreating();
        fillInfo(create, "9000011111");
        click(create.findViewById(R.id.btn_provider_next));
        RecyclerView days = create.findViewById(R.id.rv_avail_parent);
        setDay(days, 2, 8, 12); // Monday
        setDay(days, 4, 14, 18); // Wednesday
        pickDate(create, R.id.et_from_date, monday(0));
        pickDate(create, R.id.et_to_date, monday(2));
        click(create.findViewById(R.id.btn_provider_submit));
        waitUntil("created", create::isFinishing);

        Providers.Provider made = server.providers.byId("5");
        assertEquals("House moving help", made.title);
        assertEquals("[\"Packing and loading\",\"Small truck available\"]", made.description);
        assertEquals("5/10 Vyttila, Kochi 9000011111", made.categoryId + "/" + made.subcategoryId + " " + made.location + " " + made.contact);
        assertEquals("[{\"day\":\"2\",\"from_time\":\"08:00:00\",\"to_time\":\"12:00:00\"},{\"day\":\"4\",\"from_time\":\"14:00:00\",\"to_time\":\"18:00:00\"}]",
                made.availability);
        ProvideActivity list = category("5");
        waitUntil("category", () -> list.mAdapter.getItemCount() == 1);
        assertEquals("House moving help", text(row(list.rvProvidersList, 0), R.id.tv_request_title));
        MyProviderListActivity mine = Robolectric.buildActivity(MyProviderListActivity.class).setup().get();
        waitUntil("my services", () -> mine.mAdapter.getItemCount() == 2); // and her Home electrician
        assertEquals("House moving help", text(row(mine.rvMyProviderList, 0), R.id.tv_request_title));
    }

    @Test
    public void anUnsubscribedUsersFabOpensThePlans() {
        login("asha@example.com", "asha1234", false);
        click(category("1").findViewById(R.id.fab_provider));
        Intent next = next();
        assertEquals(SubscriptionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("CREATE_PROVIDER", next.getStringExtra("FromPage"));
    }

    @Test
    public void theFormKeepsItsStepOnABadContactNumberNoDayOrDaysOutsideTheRange() {
        CreateProviderActivity create = startCreating();
        fillInfo(create, "12ab");
        click(create.findViewById(R.id.btn_provider_next));
        assertEquals("Please enter a valid contact number", ShadowToast.getTextOfLatestToast());
        assertNull(create.findViewById(R.id.rv_avail_parent));

        ((EditText) create.findViewById(R.id.et_contact_no)).setText("9000011111");
        click(create.findViewById(R.id.btn_provider_next));
        pickDate(create, R.id.et_from_date, monday(1));
        pickDate(create, R.id.et_to_date, monday(2));
        click(create.findViewById(R.id.btn_provider_submit));
        assertEquals("Please select an available day and time", ShadowToast.getTextOfLatestToast());
        setDay(create.findViewById(R.id.rv_avail_parent), 2, 9, 12); // Monday, outside Tuesday..Wednesday
        int toasts = ShadowToast.shownToastCount();
        click(create.findViewById(R.id.btn_provider_submit));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Please select an available day and time", ShadowToast.getTextOfLatestToast());
        assertEquals(4, server.providers.providers.size());
        assertFalse(create.isFinishing());
    }

    @Test
    public void theOwnerEditsAProviderFromMyServices() {
        login("asha@example.com", "asha1234", false);
        MyProviderListActivity mine = Robolectric.buildActivity(MyProviderListActivity.class).setup().get();
        waitUntil("my services", () -> mine.mAdapter.getItemCount() == 1);
        SwipeRevealLayout row = (SwipeRevealLayout) row(mine.rvMyProviderList, 0);
        row.open(false);
        click(row.findViewById(R.id.ll_prov_edit));
        EditProviderActivity edit = follow(EditProviderActivity.class);
        ((EditText) edit.findViewById(R.id.et_title)).setText("Maths tutor");
        click(edit.findViewById(R.id.btn_provider_next));
        RecyclerView days = edit.findViewById(R.id.rv_avail_parent);
        click(days.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.switch_select)); // Wednesday off
        setDay(days, 6, 16, 18); // Friday on
        click(edit.findViewById(R.id.btn_provider_submit));
        waitUntil("saved", edit::isFinishing);

        assertEquals("Maths tutor", server.providers.byId("3").title);
        MyProviderListActivity again = Robolectric.buildActivity(MyProviderListActivity.class).setup().get();
        waitUntil("my services", () -> again.mAdapter.getItemCount() == 1);
        click(row(again.rvMyProviderList, 0).findViewById(R.id.card_view));
        ProviderDetailActivity detail = follow(ProviderDetailActivity.class);
        assertEquals("Maths tutor", text(detail.tvProvTitle));
        assertEquals("Monday  17:00:00 - 19:00:00", text(detail.llProvAvail.getChildAt(0), R.id.tv_bullet));
        assertEquals("Friday  16:00:00 - 18:00:00", text(detail.llProvAvail.getChildAt(1), R.id.tv_bullet));
        assertEquals(View.VISIBLE, detail.llUserFooter.getVisibility());
    }

    @Test
    public void theOwnerDeletesFromMyServicesAndFromTheCategoryListAfterConfirming() {
        login("ravi@example.com", "ravi1234", false);
        MyProviderListActivity mine = Robolectric.buildActivity(MyProviderListActivity.class).setup().get();
        waitUntil("my services", () -> mine.mAdapter.getItemCount() == 2);
        SwipeRevealLayout row = (SwipeRevealLayout) row(mine.rvMyProviderList, 0); // newest: Event photography
        row.open(false);
        click(row.findViewById(R.id.ll_prov_delete));
        confirm();
        waitUntil("deleted", () -> server.providers.byId("4") == null);

        ProvideActivity list = category("1");
        waitUntil("providers", () -> list.mAdapter.getItemCount() == 2);
        click(row(list.rvProvidersList, 1).findViewById(R.id.ll_prov_delete)); // Quick plumbing repairs
        confirm();
        waitUntil("list reloaded", () -> server.providers.byId("1") == null && list.mAdapter.getItemCount() == 1);
        assertEquals("Home electrician", text(row(list.rvProvidersList, 0), R.id.tv_request_title));
    }

    @Test
    public void onSomeoneElsesProviderOnlySubscribersCallAndChatAndDirectionsGoToTheMapsApp() {
        login("asha@example.com", "asha1234", false);
        ProviderDetailActivity detail = openPlumber();
        assertEquals(View.GONE, detail.llCall.getVisibility());
        assertEquals(View.GONE, detail.tvProvContact.getVisibility());
        click(detail.llProvChat);
        Intent plans = next();
        assertEquals(GoToSubscriptionActivity.class.getName(), plans.getComponent().getClassName());
        assertEquals("CHAT", plans.getStringExtra("FromPage"));
        click(detail.tvShowDirection);
        Robolectric.buildActivity(MapsGetDirections.class, next()).setup();
        assertEquals("geo:9.959,76.296?q=9.959,76.296", next().getDataString());

        login("asha@example.com", "asha1234", true);
        detail = openPlumber();
        click(detail.llCall);
        assertEquals("tel:9123456780", next().getDataString());
        click(detail.llProvChat);
        Intent chat = next();
        assertEquals(ChatDetailActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2 Ravi Kumar", chat.getStringExtra(AppConstants.chatFrom) + " " + chat.getStringExtra(AppConstants.chatUsername));
        click(detail.btnBook);
        assertEquals("1", ((ProviderListData.ProviderList) next().getParcelableExtra("ProviderData")).getPId());
        click(detail.tvComments);
        assertEquals("1", next().getStringExtra("QuestionID"));
        click(detail.tvReviews);
        assertEquals("1", next().getStringExtra("CatID"));
    }

    // ---- steps ----

    private void login(String email, String password, boolean subscribed) {
        server.accounts.setSubscription(email, subscribed ? 1 : 0);
        signIn(email, password);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private static ProvideActivity category(String id) {
        Intent intent = new Intent().putExtra("CatID", id).putExtra("SubCatID", "").putExtra("CATNAME", "Services");
        return Robolectric.buildActivity(ProvideActivity.class, intent).setup().get();
    }

    private ProviderDetailActivity openPlumber() {
        ProvideActivity list = category("1");
        waitUntil("providers", () -> list.mAdapter.getItemCount() == 2);
        click(row(list.rvProvidersList, 1).findViewById(R.id.card_view));
        return follow(ProviderDetailActivity.class);
    }

    private CreateProviderActivity startCreating() {
        login("meera@example.com", "meera1234", true);
        click(category("5").findViewById(R.id.fab_provider));
        return follow(CreateProviderActivity.class);
    }

    /** The info step: title, two description rows, category and subcategory from their dialogs, a place from MapActivity, the contact. */
    private static void fillInfo(CreateProviderActivity create, String contact) {
        ((EditText) create.findViewById(R.id.et_title)).setText("House moving help");
        LinearLayout rows = create.findViewById(R.id.ll_desc_parent);
        ((EditText) rows.getChildAt(0).findViewById(R.id.et_decs)).setText("Packing and loading");
        rows.getChildAt(0).findViewById(R.id.btn_desc_add).performClick();
        ((EditText) rows.getChildAt(1).findViewById(R.id.et_decs)).setText("Small truck available");
        choose(create, R.id.et_category, "Moving and transport");
        choose(create, R.id.et_subcategory, "Moving");
        click(create.findViewById(R.id.et_location));
        MapActivity map = follow(MapActivity.class);
        Address place = new Address(Locale.ENGLISH);
        place.setLatitude(9.967);
        place.setLongitude(76.318);
        place.setAddressLine(0, "Vyttila, Kochi");
        shadowOf(map.geocoder).setFromLocation(Collections.singletonList(place));
        ((EditText) map.findViewById(R.id.et_search_address)).setText("Vyttila");
        click(map.findViewById(R.id.btn_search_address));
        click(map.findViewById(R.id.btn_choose_place));
        ((EditText) create.findViewById(R.id.et_contact_no)).setText(contact);
    }

    /** Opens the field's checkbox dialog, checks the named entry and presses Done. */
    static void choose(Activity screen, int field, String name) {
        click(screen.findViewById(field));
        waitUntil("dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView items = dialog.findViewById(R.id.rv_categorylist);
        items.measure(0, 0);
        items.layout(0, 0, 1000, 2000);
        for (int i = 0; i < items.getChildCount(); i++)
            if (((CheckBox) items.getChildAt(i)).getText().toString().equals(name)) items.getChildAt(i).performClick();
        dialog.findViewById(R.id.btn_done).performClick();
    }

    /** Switches the day's row on and picks its from and to hours. */
    private static void setDay(RecyclerView days, int day, int fromHour, int toHour) {
        View row = days.findViewHolderForAdapterPosition(day).itemView;
        click(row.findViewById(R.id.switch_select));
        for (int id : new int[]{R.id.tv_from_time, R.id.tv_to_time}) {
            click(row.findViewById(id));
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateTime(id == R.id.tv_from_time ? fromHour : toHour, 0);
            click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        }
    }

    private static void pickDate(Activity screen, int field, Calendar day) {
        click(screen.findViewById(field));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The first Monday after today, plus some days. */
    private static Calendar monday(int plusDays) {
        Calendar day = Calendar.getInstance();
        do day.add(Calendar.DATE, 1); while (day.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY);
        day.add(Calendar.DATE, plusDays);
        return day;
    }

    /** Presses Yes on the showing confirmation. */
    private static void confirm() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing()) {
                click(((AlertDialog) shown.get(i)).getButton(DialogInterface.BUTTON_POSITIVE));
                return;
            }
        fail("no confirmation shown");
    }

    /** Clicks, then idles the main looper (ButterKnife lets the next click through only then). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds the screen the app started last, checking its class. */
    static <T extends Activity> T follow(Class<T> type) {
        Intent intent = next();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }
}
