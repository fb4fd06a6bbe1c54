package in.ralvavel.upbeat.digital;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends StubTestBase {

    static MainActivity launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startsOnTheDashboardListingTheServersRequests() {
        MainActivity main = launch();
        RecyclerView list = main.findViewById(R.id.rv_requests_list);
        waitUntil("requests", () -> list.getAdapter().getItemCount() == 3); // the seed's open requests
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_request_title);
        assertEquals("Photographer for a birthday party", title.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.layout_permission_check).getVisibility());
    }

    @Test
    public void categoriesTabListsTheServersCategoriesAndOneOpensItsProviders() {
        MainActivity main = launch();
        main.mainViewpager.setCurrentItem(1);
        RecyclerView list = main.findViewById(R.id.rv_categorylist);
        waitUntil("categories", () -> list.getAdapter().getItemCount() == 5);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ProvideActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("CatID"));
        assertEquals("", next.getStringExtra("SubCatID"));
        assertEquals("Education", next.getStringExtra("CATNAME"));
    }
}
