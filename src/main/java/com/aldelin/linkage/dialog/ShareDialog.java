/*
 * Builds the share body from the title, content and URL, one per line. For type "invite" the body
 * is instead a string resource filled with the login user's invite code. It then launches a
 * chooser for a text/plain ACTION_SEND intent.
 */
package com.aldelin.linkage.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;

/**
 * Hands a title, text and link to the system share chooser. The "invite" type shares the user's
 * invitation code.
 */
public class ShareDialog {
    private final Context context;
    private final String url;
    private final String title;
    private final String content;
    private final String type;

    public ShareDialog(Context context, String url, String title, String content, String id, String imageUrl, String type) {
        this.context = context;
        this.url = url;
        this.title = title;
        this.content = content;
        this.type = type;
    }

    public void show() {
        StringBuilder text = new StringBuilder();
        // For invites the body ignores title, content and url, though the title can still become
        // the subject.
        if ("invite".equals(type)) {
            text.append(context.getString(R.string.w_share_invite, App.getInstance().getLoginUser().getInviteCode()));
        } else {
            append(text, title);
            append(text, content);
            append(text, url);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // An empty or null title falls back to the app name as the subject.
        intent.putExtra(Intent.EXTRA_SUBJECT, TextUtils.isEmpty(title) ? context.getString(R.string.app_name) : title);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.w_share_to)));
    }

    private static void append(StringBuilder text, String part) {
        // Skips empty parts and any part already contained in the text; e.g. content "Hi" after
        // title "Hi there" is dropped. Later parts get a leading newline.
        if (!TextUtils.isEmpty(part) && text.indexOf(part) < 0) {
            text.append(text.length() > 0 ? "\n" : "").append(part);
        }
    }
}
