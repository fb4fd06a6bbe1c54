/*
 * Connects QuestionsCommentsActivity's view fields to the layout views with matching ids and sends
 * clicks on the write-comment button to onViewClicked. unbind undoes both, and its null-target
 * check makes a second call throw.
 */
package in.ralvavel.upbeat.digital;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QuestionsCommentsActivity_ViewBinding implements Unbinder {
    private QuestionsCommentsActivity target;

    private View btnWritecommentView;

    public QuestionsCommentsActivity_ViewBinding(QuestionsCommentsActivity target) {
        // With no root view given, views are searched from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public QuestionsCommentsActivity_ViewBinding(final QuestionsCommentsActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.tvComments = Utils.findRequiredViewAsType(source, R.id.tv_comments, "field 'tvComments'", TextView.class);
        target.rvComments = Utils.findRequiredViewAsType(source, R.id.lv_comments, "field 'rvComments'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.postComments = Utils.findRequiredViewAsType(source, R.id.post_comments, "field 'postComments'", TextView.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_writecomment, "field 'btnWritecomment' and method 'onViewClicked'");
        target.btnWritecomment = Utils.castView(view, R.id.btn_writecomment, "field 'btnWritecomment'", ImageView.class);
        // Kept so unbind can remove the click listener.
        btnWritecommentView = view;
        // A DebouncingOnClickListener ignores taps that come right after an accepted one, so a
        // quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llComments = Utils.findRequiredViewAsType(source, R.id.ll_comments, "field 'llComments'", LinearLayout.class);
        target.cvSendComments = Utils.findRequiredViewAsType(source, R.id.cv_send_comments, "field 'cvSendComments'", CardView.class);
        target.tbToolbar = Utils.findRequiredViewAsType(source, R.id.tb_toolbar, "field 'tbToolbar'", Toolbar.class);
        // viewLine is a plain View, so no cast is needed.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    }

    @Override
    public void unbind() {
        QuestionsCommentsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the exception above.
        this.target = null;

        target.tvComments = null;
        target.rvComments = null;
        target.tvNoData = null;
        target.postComments = null;
        target.etComment = null;
        target.btnWritecomment = null;
        target.llComments = null;
        target.cvSendComments = null;
        target.tbToolbar = null;
        target.viewLine = null;

        // Removing the listener stops the button from keeping a reference to the activity through
        // the click callback.
        btnWritecommentView.setOnClickListener(null);
        btnWritecommentView = null;
    }
}
