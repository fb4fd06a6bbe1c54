/*
 * Exercises the advanced search screen opened from the dashboard's menu. The dashboard tab showing
 * at that moment decides the form: tab 0 searches requests by price, date and place, and tab 1
 * searches providers by category and subcategory. The results screen is checked against the stub
 * server's seed data. The private steps open the form on a tab, submit it, pick a January 2027
 * date, and read provider titles once results have loaded.
 */
package in.ralvavel.upbeat.digital;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import in.ralvavel.upbeat.digital.adapters.ProviderAdapter;
import in.ralvavel.upbeat.digital.datamodel.CommonLangModel;
import in.ralvavel.upbeat.digital.datamodel.ProviderListData;
import in.ralvavel.upbeat.digital.fragments.DatePickerFragment;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SearchTest extends StubTestBase {

    @Test
    public void requestsTabSearchesByPriceRangeAndDateAndOpensAMatch() {
        // With both requests on the same day, only the price range tells them apart. 500 is below
        // the floor of 1000, while 1500 lies within 1000 to 5000, so exactly one result is
        // expected.
        server.requests.requests.get(0).date = "2027-01-12"; // the tap (500) now shares the tutor's (1500) date
        AdvancedSearchActivity search = open(0);
        // On the requests tab the category and subcategory rows are hidden; on the categories tab
        // the price and time rows are hidden instead.
        assertEquals(View.GONE, search.llCategory.getVisibility());
        assertEquals(View.GONE, search.llSubcategory.getVisibility());
        type(search, R.id.et_price_from, "1000");
        type(search, R.id.et_price_to, "5000");
        pickDate(search, 12);
        SearchResultActivity results = results(search);
        waitUntil("results", () -> results.rvSearchRequestList.getAdapter() != null);
        assertEquals(1, results.rvSearchRequestList.getAdapter().getItemCount());
        assertEquals("Maths tutor for class 10", text(openCard(row(results.rvSearchRequestList, "Maths tutor for class 10"), RequestDetailActivity.class).tvRequestTitle));
    }

    @Test
    public void categoriesTabSearchesProvidersByTheCategoryAndSubcategoryChosenInTheirDialogs() {
        AdvancedSearchActivity search = open(1);
        assertEquals(View.GONE, search.llPrice.getVisibility());
        assertEquals(View.GONE, search.llTime.getVisibility());
        choose(search, R.id.et_category, "Home services");
        choose(search, R.id.et_subcategory, "Plumbing");
        SearchResultActivity results = results(search);
        assertEquals(asList("Quick plumbing repairs"), providers(results));
        // The provider card hands its provider to the detail screen as the parcelable extra
        // "ProviderData", whose id here is "1".
        assertEquals("1", openCard(row(results.rvSearchProviderList, 0), ProviderDetailActivity.class).getIntent().<ProviderListData.ProviderList>getParcelableExtra("ProviderData").getPId());

        // With the subcategory cleared, the search covers the whole category and returns both of
        // its providers.
        click(search, R.id.btn_clr_subcategory); // its id is no longer sent
        assertEquals(asList("Quick plumbing repairs", "Home electrician"), providers(results(search)));
        // Day 16 of month 0 is 2027-01-16, which falls on a Saturday.
        pickDate(search, 16); // a Saturday: only the electrician works then
        assertEquals(asList("Home electrician"), providers(results(search)));
    }

    @Test
    public void anEmptyFormDoesNotSearchAndASearchMatchingNothingShowsNoData() {
        AdvancedSearchActivity search = open(0);
        click(search, R.id.btn_search);
        // An unfilled form starts no screen, so the next started intent is null.
        assertNull(next());

        // A place far from every seed request yields zero results. The results screen then hides
        // its list and shows the no-data view.
        pickPlace(search, "New Delhi", "New Delhi", 28.61, 77.21); // far from every request
        SearchResultActivity results = results(search);
        waitUntil("no data", () -> results.tvNoData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, results.rvSearchRequestList.getVisibility());
    }

    @Test
    public void aClearedCategoryOrSubcategoryIsNoLongerCheckedWhenItsDialogOpensAgain() {
        AdvancedSearchActivity search = open(1);
        choose(search, R.id.et_category, "Home services");
        choose(search, R.id.et_subcategory, "Plumbing");
        click(search, R.id.btn_clr_subcategory);
        // After clearing, Plumbing must not still be checked when the dialog reopens. The field
        // showing only Electrical, and the search finding only the electrician, prove it was
        // unchecked.
        choose(search, R.id.et_subcategory, "Electrical");
        assertEquals("Electrical", text(search, R.id.et_subcategory));
        assertEquals(asList("Home electrician"), providers(results(search)));

        click(search, R.id.btn_clr_category);
        choose(search, R.id.et_category, "Education");
        assertEquals("Education", text(search, R.id.et_category));
        assertEquals(asList("Maths and physics tutor"), providers(results(search)));
    }

    @Test
    public void opensWithTheBuiltInTextsWhenNoTextsAreStored() {
        MainActivity main = launch();
        // The texts are removed after the dashboard launches but before search opens, so the
        // search screen must use its built-in title and button text.
        PreferenceStorage.removeKey(CommonLangModel.common_used_texts);
        shadowOf(main).clickMenuItem(R.id.action_search);
        AdvancedSearchActivity search = next(AdvancedSearchActivity.class);
        assertEquals("Advanced Search", search.tbToolbar.getTitle().toString());
        assertEquals("Search", text(search, R.id.btn_search));
    }

    // ---- steps ----

    /** The dashboard's search item on the given tab. */
    private static AdvancedSearchActivity open(int tab) {
        // The tab is set before the menu click because the tests show the form depends on it: tab
        // 0 gives the request form, tab 1 the provider form.
        MainActivity main = launch();
        main.mainViewpager.setCurrentItem(tab);
        shadowOf(main).clickMenuItem(R.id.action_search);
        return next(AdvancedSearchActivity.class);
    }

    private static SearchResultActivity results(AdvancedSearchActivity search) {
        // Each call starts a new results screen from the same form, so one form can be searched
        // again after changes.
        click(search, R.id.btn_search);
        return next(SearchResultActivity.class);
    }

    /** A day of January 2027 in the date picker. */
    private static void pickDate(AdvancedSearchActivity search, int day) {
        // The picker fragment is found by the date field's string resource, and its callback gets
        // month 0, which is January.
        click(search, R.id.et_appnt_date);
        ((DatePickerFragment) search.getFragmentManager().findFragmentByTag(search.getString(R.string.txt_as_appnt_date))).onDateSet(null, 2027, 0, day);
    }

    private static List<String> providers(SearchResultActivity results) {
        // The adapter is set only once the answer arrives. The titles are returned in adapter
        // order, so the assertions check order as well as content.
        waitUntil("results", () -> results.rvSearchProviderList.getAdapter() != null);
        List<String> titles = new ArrayList<>();
        for (ProviderListData.ProviderList row : ((ProviderAdapter) results.rvSearchProviderList.getAdapter()).itemsData) titles.add(row.getTitle());
        return titles;
    }
}
