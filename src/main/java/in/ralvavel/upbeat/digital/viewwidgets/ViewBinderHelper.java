/*
 * Remembers, per row id, whether a swipe-reveal row is open, and puts that state back onto
 * whichever layout is bound to the id next. `bind` is the only entry point for a layout; its
 * listener records changes and, when `openOnlyOne` is set, closes every other row.
 * `saveStates`/`restoreStates` carry only the id-to-open map through a Bundle.
 */
package in.ralvavel.upbeat.digital.viewwidgets;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Keeps each row's open/closed state by id across recycling and recreation. */
public class ViewBinderHelper {

    private static final String BUNDLE_KEY = "ViewBinderHelper";
    private final Map<String, Boolean> states = new HashMap<>();
    /**
     * The layout currently bound to each id; a recycled layout appears under only one id at a
     * time.
     */
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private boolean openOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public void bind(SwipeRevealLayout layout, final String id) {
        // A recycled layout may still be mapped under its previous id; removing it first keeps one
        // layout from being closed or opened on behalf of two rows.
        layouts.values().remove(layout);
        layouts.put(id, layout);
        // Cleared while the saved state is applied without animation, so restoring does not write
        // back into `states` or close other rows.
        layout.listener = null;
        if (Boolean.TRUE.equals(states.get(id))) layout.open(false);
        else layout.close(false);
        layout.listener = (l, opened) -> {
            states.put(id, opened);
            if (!opened || !openOnlyOne) return;
            // Iterates over copies, so changes the maps get while closing other rows do not
            // disturb these loops.
            for (String other : new ArrayList<>(states.keySet())) if (!other.equals(id)) states.put(other, false);
            for (SwipeRevealLayout other : new ArrayList<>(layouts.values())) if (other != l) other.close(true);
        };
    }

    public void saveStates(Bundle outState) {
        if (outState == null) return;
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Boolean> e : states.entrySet()) bundle.putBoolean(e.getKey(), e.getValue());
        outState.putBundle(BUNDLE_KEY, bundle);
    }

    public void restoreStates(Bundle inState) {
        Bundle bundle = inState == null ? null : inState.getBundle(BUNDLE_KEY);
        if (bundle == null) return;
        // Replaces all recorded states; layouts already bound keep their look until they are bound
        // again.
        states.clear();
        for (String key : bundle.keySet()) states.put(key, bundle.getBoolean(key));
    }
}
