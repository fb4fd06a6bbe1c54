package in.ralvavel.upbeat.digital;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;

public class MainActivityTest extends StubTestBase {

    @Test
    public void startsOnTheDashboardListingTheServersRequests() {
        MainActivity main = launch();
        RecyclerView list = main.findViewById(R.id.rv_requests_list);
        waitUntil("requests", () -> list.getAdapter().getItemCount() == 3); // the seed's open requests
        assertEquals("Photographer for a birthday party", text(row(list, 0), R.id.tv_request_title));
        assertEquals(View.GONE, main.findViewById(R.id.layout_permission_check).getVisibility());
    }

    @Test
    public void categoriesTabListsTheServersCategoriesAndOneOpensItsProviders() {
        row(categories(launch()), 1).performClick();
        Intent next = next();
        assertEquals(ProvideActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("CatID"));
        assertEquals("", next.getStringExtra("SubCatID"));
        assertEquals("Education", next.getStringExtra("CATNAME"));
    }
}
