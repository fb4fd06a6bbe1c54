package in.ralvavel.upbeat.digital;

import android.support.v7.app.AppCompatActivity;

/** Shell: the replies of one comment (extras CommentList, QuestionID, isShowMore); comes with the comments issue. */
public class ShowMoreCommentsActivity extends AppCompatActivity {
}
