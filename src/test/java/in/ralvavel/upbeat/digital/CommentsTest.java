package in.ralvavel.upbeat.digital;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import in.ralvavel.upbeat.digital.network.ApiClient;
import in.ralvavel.upbeat.digital.network.ApiInterface;
import in.ralvavel.upbeat.digital.utils.PreferenceStorage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDateTime;

public class CommentsTest extends StubTestBase {

    @Test
    public void aCommentSentFromAProvidersDetailShowsOnTopAlsoForAnotherUserAndAnEmptyOneIsNotSent() {
        QuestionsCommentsActivity asha = openComments("asha");
        click(asha.btnWritecomment);
        post(asha, "Do you fix water heaters?");
        post(asha, "Are Sundays possible?");
        assertEquals("Are Sundays possible?", text(row(asha.rvComments, 0), R.id.tv_comments));
        assertEquals(2, server.comments.comments.size());

        QuestionsCommentsActivity ravi = openComments("ravi");
        waitUntil("comments", () -> ravi.answerCommentsAdapter.getItemCount() == 2);
        View top = row(ravi.rvComments, 0);
        assertEquals("Asha Menon: Are Sundays possible? (Today)",
                text(top, R.id.tv_username) + ": " + text(top, R.id.tv_comments) + " (" + text(top, R.id.tv_time) + ")");
    }

    @Test
    public void aReplyShowsInTheRepliesAndTheCommentThenOffersShowMoreRepliesListingIt() {
        post(openComments("asha"), "Do you fix water heaters?");
        QuestionsCommentsActivity ravi = openComments("ravi");
        waitUntil("comments", () -> ravi.answerCommentsAdapter.getItemCount() == 1);
        click(row(ravi.rvComments, 0).findViewById(R.id.tv_reply));
        ShowMoreCommentsActivity reply = follow(ShowMoreCommentsActivity.class);
        assertEquals("Do you fix water heaters?", text(reply.tvComments));
        reply.etReply.setText("Yes, all brands");
        click(reply, R.id.btn_send_reply);
        waitUntil("reply", () -> reply.mAdapter.getItemCount() == 1);
        assertEquals("Ravi Kumar: Yes, all brands", text(row(reply.rvReplies, 0), R.id.tv_username) + ": " + text(row(reply.rvReplies, 0), R.id.tv_comments));

        shadowOf(ravi).receiveResult(reply.getIntent(), shadowOf(reply).getResultCode(), shadowOf(reply).getResultIntent());
        View comment = row(ravi.rvComments, 0);
        assertEquals(1, ravi.answerCommentsAdapter.getItemCount());
        assertEquals(View.GONE, comment.findViewById(R.id.tv_reply).getVisibility());
        click(comment.findViewById(R.id.tv_show_more_replies));
        ShowMoreCommentsActivity more = follow(ShowMoreCommentsActivity.class);
        waitUntil("replies", () -> more.mAdapter.getItemCount() == 1);
        assertEquals("Yes, all brands", text(row(more.rvReplies, 0), R.id.tv_comments));
    }

    @Test
    public void scrollingToTheEndOfAFullPageLoadsTheNextPage() throws Exception {
        signInAs("meera");
        ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
        for (int i = 1; i <= 11; i++) api.postSendComments(PreferenceStorage.getKey("user_token"), "1", "Comment " + i).execute();
        server.comments.comments.get(0).time = LocalDateTime.now().minusDays(3);
        QuestionsCommentsActivity comments = openComments("asha");
        waitUntil("first page", () -> comments.answerCommentsAdapter.getItemCount() == 10);
        comments.rvComments.scrollBy(0, 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitUntil("second page", () -> comments.answerCommentsAdapter.getItemCount() == 11 && comments.answerCommentsAdapter.mData.get(10) != null);
        assertEquals("Comment 11", text(row(comments.rvComments, 0), R.id.tv_comments));
        assertEquals("Comment 1, 3 days ago", text(row(comments.rvComments, 10), R.id.tv_comments) + ", " + text(row(comments.rvComments, 10), R.id.tv_time));
    }

    // ---- steps ----

    /** Signs in, opens the plumber's detail from its category and its comments link, and waits for the first page. */
    private static QuestionsCommentsActivity openComments(String name) {
        signIn(name + "@example.com", name + "1234");
        ProvideActivity list = services();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(plumber(list).tvComments);
        QuestionsCommentsActivity comments = follow(QuestionsCommentsActivity.class);
        waitUntil("comments", () -> !comments.page_no.equals("1"));
        return comments;
    }

    private static void post(QuestionsCommentsActivity screen, String comment) {
        int shown = screen.answerCommentsAdapter.getItemCount();
        screen.etComment.setText(comment);
        click(screen.btnWritecomment);
        waitUntil("comment sent", () -> screen.answerCommentsAdapter.getItemCount() == shown + 1);
    }
}
