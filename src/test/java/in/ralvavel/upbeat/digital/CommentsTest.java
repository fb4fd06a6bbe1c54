/*
 * Exercises a provider's question-and-comment screens against the stub server under Robolectric,
 * with every check waiting on adapter counts because the lists fill asynchronously. Each test
 * reaches QuestionsCommentsActivity the same way: tapComments signs in and taps the plumber's
 * comments link, and openComments follows the started screen and waits for its first page. From
 * there the tests post comments, reply through ShowMoreCommentsActivity, page by scrolling, and
 * replace the stub's comment_list route to refuse or drop a page. loadNextPage has to advance the
 * main looper after its scroll, or the next-page request is never made.
 */
package in.ralvavel.upbeat.digital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import in.ralvavel.upbeat.digital.datamodel.CommonLangModel;
import in.ralvavel.upbeat.digital.network.ApiClient;
import in.ralvavel.upbeat.digital.network.ApiInterface;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.Collections;

import stubserver.StubServer;

public class CommentsTest extends StubTestBase {

    @Test
    public void aCommentSentFromAProvidersDetailShowsOnTopAlsoForAnotherUserAndAnEmptyOneIsNotSent() {
        QuestionsCommentsActivity asha = openComments("asha");
        // Sending with the field still empty must not reach the server; if it did, the count of 2
        // checked below would be 3.
        click(asha.btnWritecomment);
        post(asha, "Do you fix water heaters?");
        post(asha, "Are Sundays possible?");
        // The list is newest first, so the second post sits at row 0.
        assertEquals("Are Sundays possible?", text(row(asha.rvComments, 0), R.id.tv_comments));
        assertEquals(2, server.comments.comments.size());

        // A second user opening the same screen proves the comments come back from the server
        // rather than from the first screen's local list.
        QuestionsCommentsActivity ravi = openComments("ravi");
        waitUntil("comments", () -> ravi.answerCommentsAdapter.getItemCount() == 2);
        View top = row(ravi.rvComments, 0);
        // A row joins name, text and a time label; a comment posted moments ago is labelled
        // relatively, as "Today".
        assertEquals("Asha Menon: Are Sundays possible? (Today)",
                text(top, R.id.tv_username) + ": " + text(top, R.id.tv_comments) + " (" + text(top, R.id.tv_time) + ")");
    }

    @Test
    public void aReplyShowsInTheRepliesAndTheCommentThenOffersShowMoreRepliesListingIt() {
        post(openComments("asha"), "Do you fix water heaters?");
        QuestionsCommentsActivity ravi = openComments("ravi");
        waitUntil("comments", () -> ravi.answerCommentsAdapter.getItemCount() == 1);
        // A comment with no replies offers Reply, which opens the reply screen for that comment.
        click(row(ravi.rvComments, 0).findViewById(R.id.tv_reply));
        ShowMoreCommentsActivity reply = follow(ShowMoreCommentsActivity.class);
        assertEquals("Do you fix water heaters?", text(reply.tvComments));
        reply.etReply.setText("Yes, all brands");
        click(reply, R.id.btn_send_reply);
        waitUntil("reply", () -> reply.mAdapter.getItemCount() == 1);
        assertEquals("Ravi Kumar: Yes, all brands", text(row(reply.rvReplies, 0), R.id.tv_username) + ": " + text(row(reply.rvReplies, 0), R.id.tv_comments));

        // Robolectric does not deliver activity results by itself, so the reply screen's result is
        // handed to the comments screen by hand; that is what makes the row swap Reply for "show
        // more replies".
        shadowOf(ravi).receiveResult(reply.getIntent(), shadowOf(reply).getResultCode(), shadowOf(reply).getResultIntent());
        View comment = row(ravi.rvComments, 0);
        assertEquals(1, ravi.answerCommentsAdapter.getItemCount());
        assertEquals(View.GONE, comment.findViewById(R.id.tv_reply).getVisibility());
        click(comment.findViewById(R.id.tv_show_more_replies));
        ShowMoreCommentsActivity more = follow(ShowMoreCommentsActivity.class);
        waitUntil("replies", () -> more.mAdapter.getItemCount() == 1);
        assertEquals("Yes, all brands", text(row(more.rvReplies, 0), R.id.tv_comments));

        // The new comment has no replies, so its row must offer Reply again.
        post(ravi, "Do you work on Sundays?"); // no replies yet: its row offers Reply again
        View fresh = row(ravi.rvComments, 0);
        assertEquals("Do you work on Sundays?", text(fresh, R.id.tv_comments));
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.tv_reply).getVisibility());
        assertEquals(View.GONE, fresh.findViewById(R.id.tv_show_more_replies).getVisibility());
    }

    @Test
    public void scrollingToTheEndOfAFullPageLoadsTheNextPage() throws Exception {
        signInAs("meera");
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        // Posts 11 comments on question "1" straight through the API with the signed-in token, one
        // more than the 10 rows the first page holds.
        for (int i = 1; i <= 11; i++) api.postSendComments(PreferenceStorage.getKey("user_token"), "1", "Comment " + i).execute();
        // Backdates the first stored comment, which is listed last, so its time label can be
        // checked as "3 days ago".
        server.comments.comments.get(0).time = LocalDateTime.now().minusDays(3);
        QuestionsCommentsActivity comments = openComments("asha");
        waitUntil("first page", () -> comments.answerCommentsAdapter.getItemCount() == 10);
        comments.rvComments.scrollBy(0, 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // While the next page loads, the 11th slot holds null as a loading row, so the wait also
        // requires a real entry there.
        waitUntil("second page", () -> comments.answerCommentsAdapter.getItemCount() == 11 && comments.answerCommentsAdapter.mData.get(10) != null);
        assertEquals("Comment 11", text(row(comments.rvComments, 0), R.id.tv_comments));
        // The oldest comment is the last row, at index 10.
        assertEquals("Comment 1, 3 days ago", text(row(comments.rvComments, 10), R.id.tv_comments) + ", " + text(row(comments.rvComments, 10), R.id.tv_time));
    }

    @Test
    public void aNextPageThatDoesNotComeSaysWhyAndScrollingAsksForItAgain() throws Exception {
        signInAs("meera");
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        for (int i = 1; i <= 11; i++) api.postSendComments(PreferenceStorage.getKey("user_token"), "1", "Comment " + i).execute();
        QuestionsCommentsActivity comments = openComments("asha");
        waitUntil("first page", () -> comments.answerCommentsAdapter.getItemCount() == 10);

        // A one-element array lets the route lambdas count requests.
        int[] asked = {0};
        // The stub now refuses the page with a message, which the screen must show as a toast.
        server.route("comment_list", req -> {
            asked[0]++;
            return StubServer.fail("Comments are resting");
        });
        loadNextPage(comments);
        waitUntil("refused page", () -> asked[0] == 1 && "Comments are resting".equals(ShadowToast.getTextOfLatestToast()));

        // Throwing inside the route stands for a dropped connection; the screen shows its generic
        // server error instead.
        server.route("comment_list", req -> {
            asked[0]++;
            throw new IllegalStateException("connection dropped");
        });
        loadNextPage(comments);
        // "More than 1" rather than exactly 2 leaves room for extra requests.
        waitUntil("dropped page", () -> asked[0] > 1 && "Server error, please try again later".equals(ShadowToast.getTextOfLatestToast()));
        // After a failure, scrolling again must send a new request, so a failed load must not
        // leave the screen thinking one is still under way.
        int before = asked[0];
        loadNextPage(comments);
        waitUntil("asked again", () -> asked[0] > before);
        // Each failed load must take its null loading row away again, so at most one null may
        // remain.
        assertTrue(Collections.frequency(comments.answerCommentsAdapter.mData, null) <= 1); // at most the row of the load under way
        assertEquals("Comment 11", text(row(comments.rvComments, 0), R.id.tv_comments));
    }

    @Test
    public void anErrorStatusInsteadOfTheCommentsIsShownAsAServerError() {
        tapComments("asha");
        // Set only after the tap, so sign-in and the providers list already ran against the
        // working server; the comments screen built next gets the 404.
        System.setProperty("upbeat.api.url", "http://127.0.0.1:" + server.getPort() + "/missing/"); // answers 404, with no body
        QuestionsCommentsActivity comments = follow(QuestionsCommentsActivity.class);
        waitUntil("server error", () -> "Server error, please try again later".equals(ShadowToast.getTextOfLatestToast()));
        // The failure must leave the list empty.
        assertEquals(0, comments.answerCommentsAdapter.getItemCount());
    }

    @Test
    public void opensWithTheBuiltInTextsWhenNoTextsAreStored() {
        tapComments("asha");
        // Removed before the screen is built, so it must fall back to its built-in title and hint.
        PreferenceStorage.removeKey(CommonLangModel.common_used_texts);
        QuestionsCommentsActivity comments = follow(QuestionsCommentsActivity.class);
        assertEquals("Comments", comments.getTitle().toString());
        assertEquals("Write a comment", comments.etComment.getHint().toString());
    }

    // ---- steps ----

    /** Scrolls to the end of the list and lets the second of waiting pass, which asks for the next page. */
    private static void loadNextPage(QuestionsCommentsActivity comments) {
        // Scrolling up first makes the following scroll to the end a fresh scroll even when the
        // list already sits at its end.
        comments.rvComments.scrollBy(0, -100);
        comments.rvComments.scrollBy(0, 10000);
        // Advancing the main looper one second lets the delayed next-page request fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Signs in, opens the plumber's detail from its category and its comments link, and waits for the first page. */
    private static QuestionsCommentsActivity openComments(String name) {
        tapComments(name);
        QuestionsCommentsActivity comments = follow(QuestionsCommentsActivity.class);
        // The first page counts as loaded once page_no has moved off "1".
        waitUntil("comments", () -> !comments.page_no.equals("1"));
        return comments;
    }

    /** Signs in and taps the comments link on the plumber's detail, reached from its category. */
    private static void tapComments(String name) {
        signInAs(name);
        ProvideActivity list = services();
        // Clears earlier started screens so follow picks up the one this tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(plumber(list).tvComments);
    }

    private static void post(QuestionsCommentsActivity screen, String comment) {
        // One sent comment adds exactly one row, so the wait is for the count before plus one.
        int shown = screen.answerCommentsAdapter.getItemCount();
        screen.etComment.setText(comment);
        click(screen.btnWritecomment);
        waitUntil("comment sent", () -> screen.answerCommentsAdapter.getItemCount() == shown + 1);
    }
}
