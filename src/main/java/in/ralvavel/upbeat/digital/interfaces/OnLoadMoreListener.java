/*
 * A single callback with no arguments; each implementer decides what loading more means.
 */
package in.ralvavel.upbeat.digital.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
