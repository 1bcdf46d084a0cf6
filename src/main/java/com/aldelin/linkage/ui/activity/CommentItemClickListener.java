/*
 * Reacts to a tap on a comment row by choosing what the user may do with it. The comment is stored
 * in mTempComment, and the current user's id and empower state then pick one of three outcomes: an
 * operation dialog for the user's own comment, a dialog without delete for other people's comments
 * when the user is empowered, or replying at once otherwise. Every dialog button reports its click
 * to the activity, which works on mTempComment.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.Comment;
import com.aldelin.mobilelibrary.widget.DialogUtils;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final TopicCommentActivity activity;


    CommentItemClickListener(TopicCommentActivity topicCommentActivity) {
        this.activity = topicCommentActivity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        // Positions below 1 hold no comment, because adapter items are read at pos - 1; tapping
        // pos 3 opens item 2.
        if (pos < 1) {
            return;
        }
        Comment comment = activity.adapter.getItem(pos - 1);
        if (comment != null) {
            activity.mTempComment = comment;
            // commentUserId is turned into its text form before it is compared with user.getId(),
            // e.g. 105 becomes "105".
            if (new StringBuilder("").append(activity.mTempComment.commentUserId).toString().equals(activity.user.getId())) {
                final View operationView = activity.getLayoutInflater().inflate(R.layout.dialog_my_comment_operation, null);
                operationView.findViewById(R.id.reply_comment).setOnClickListener(activity);
                operationView.findViewById(R.id.delete_comment).setOnClickListener(activity);
                operationView.findViewById(R.id.update_comment).setOnClickListener(activity);
                operationView.findViewById(R.id.cancel).setOnClickListener(activity);
                // Empower state "1" is the only value that shows the update option on the user's
                // own comment; any other value hides it.
                if (activity.user.getEmpowerState().equals("1")) {
                    operationView.findViewById(R.id.update_comment).setVisibility(View.VISIBLE);
                } else {
                    operationView.findViewById(R.id.update_comment).setVisibility(View.GONE);
                }
                activity.operationDialog = DialogUtils.create(activity, operationView);
                activity.operationDialog.show();
            } else if (activity.user.getEmpowerState().equals("1")) {
                final View operationView = activity.getLayoutInflater().inflate(R.layout.dialog_my_comment_operation, null);
                operationView.findViewById(R.id.reply_comment).setOnClickListener(activity);
                operationView.findViewById(R.id.delete_comment).setOnClickListener(activity);
                operationView.findViewById(R.id.update_comment).setOnClickListener(activity);
                operationView.findViewById(R.id.cancel).setOnClickListener(activity);
                // Someone else's comment: delete is hidden, and the other buttons keep the
                // visibility set in the layout.
                operationView.findViewById(R.id.delete_comment).setVisibility(View.GONE);
                activity.operationDialog = DialogUtils.create(activity, operationView);
                activity.operationDialog.show();
            } else {
                // Neither the owner nor empowered: no dialog is shown, and the comment becomes the
                // reply target at once.
                activity.setReplyComment(activity.mTempComment);
            }
        }
    }
}
