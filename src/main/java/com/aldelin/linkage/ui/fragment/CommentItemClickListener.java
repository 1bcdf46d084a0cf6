/*
 * Decides what a tap on a comment row does. The tapped item, if it is a Comment, becomes the
 * fragment's mCurrComment. The comment's author gets an action sheet with reply, delete, cancel
 * and, when empowered, update. Other empowered users get the same sheet without delete, and anyone
 * else is sent straight to replying through the host activity. The sheet buttons report their
 * clicks to the fragment.
 */
package com.aldelin.linkage.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.api.entity.Comment;
import com.aldelin.mobilelibrary.widget.ActionSheetFactory;

class CommentItemClickListener implements AdapterView.OnItemClickListener {

    final ClueCommentListFragment fragment;

    CommentItemClickListener(ClueCommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, final long id) {
        // Taps are ignored until the fragment has an adapter with an item list.
        if (fragment.adapter == null || fragment.adapter.getItems() == null) {
            return;
        }
        // The item is read from the AdapterView's own adapter at pos; a null or non-Comment item
        // ends the tap with no effect.
        Object obj = parent.getAdapter().getItem(pos);

        if (obj == null || !(obj instanceof Comment)) {
            return;
        }
        fragment.mCurrComment = (Comment) obj;
        // commentUserId is joined with an empty string so it can be compared with the string id of
        // the login user, e.g. 42 becomes "42".
        if (("" + fragment.mCurrComment.commentUserId).equals(App.getInstance().getLoginUser().getId())) {
            view = fragment.getActivity().getLayoutInflater()
                .inflate(R.layout.dialog_my_comment_operation, null);
            view.findViewById(R.id.reply_comment).setOnClickListener(fragment);
            view.findViewById(R.id.delete_comment).setOnClickListener(fragment);
            view.findViewById(R.id.update_comment).setOnClickListener(fragment);
            view.findViewById(R.id.cancel).setOnClickListener(fragment);
            // The update button shows only when the login user's empower state equals "1"; in any
            // other case it is hidden.
            if (App.getInstance().getLoginUser().getEmpowerState().equals("1")) {
                view.findViewById(R.id.update_comment).setVisibility(View.VISIBLE);
            } else {
                view.findViewById(R.id.update_comment).setVisibility(View.GONE);
            }
            // The sheet is kept in fragment.operationDialog, replacing whatever was stored there
            // before.
            fragment.operationDialog = ActionSheetFactory.create(fragment.getActivity(), view);
            fragment.operationDialog.show();
        } else if (App.getInstance().getLoginUser().getEmpowerState().equals("1")) {
            view = fragment.getActivity().getLayoutInflater()
                .inflate(R.layout.dialog_my_comment_operation, null);
            view.findViewById(R.id.reply_comment).setOnClickListener(fragment);
            view.findViewById(R.id.delete_comment).setOnClickListener(fragment);
            view.findViewById(R.id.update_comment).setOnClickListener(fragment);
            view.findViewById(R.id.cancel).setOnClickListener(fragment);
            // For an empowered user who is not the author, delete is hidden while reply, update
            // and cancel stay as inflated.
            view.findViewById(R.id.delete_comment).setVisibility(View.GONE);
            fragment.operationDialog = ActionSheetFactory.create(fragment.getActivity(), view);
            fragment.operationDialog.show();
        } else {
            // No sheet here: the comment goes directly to the host activity as the one being
            // replied to.
            fragment.hostActivity.setReplyComment(fragment.mCurrComment);
        }
    }
}
