/*
 * Fills HisFeedBackListDetailActivity with one feedback record when its detail request returns. On
 * a success with a module, it hides the error panel and shows the data panel with up to three
 * thumbnails, the advice text, its time and, depending on isReply, the reply section. A failed
 * result only toasts its message. A request error shows the error panel and a network toast.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import com.aldelin.linkage.api.entity.AttachFile;
import com.aldelin.linkage.api.entity.HisFeedBack;
import com.aldelin.linkage.api.entity.HisFeedBackVo;
import com.aldelin.linkage.api.response.UserFeedBackDetailResponse;
import com.aldelin.linkage.api.response.ResponseCallback;
import com.aldelin.mobilelibrary.network.RequestError;
import com.aldelin.mobilelibrary.util.DateFormatUtils;
import com.aldelin.mobilelibrary.util.NameUtils;

class FeedBackDetailCallback extends ResponseCallback<UserFeedBackDetailResponse> {
    final HisFeedBackListDetailActivity activity;

    FeedBackDetailCallback(HisFeedBackListDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserFeedBackDetailResponse result) {
        // A successful response whose module is null is treated as a failure and toasts the error
        // message.
        if (result.isSuccess() && result.response.getModule() != null) {
            activity.ll_result.setVisibility(View.GONE);
            activity.ll_data.setVisibility(View.VISIBLE);
            HisFeedBackVo hisFeedBackVo = result.response.getModule();
            HisFeedBack hisFeedBack = hisFeedBackVo.userFeedBack;
            // flag stays null when userFeedBack is missing, and the text block below is then
            // skipped too.
            String flag = hisFeedBack != null ? hisFeedBack.isReply : null;
            if (hisFeedBackVo.imgAttachFiles != null && hisFeedBackVo.imgAttachFiles.size() != 0) {
                activity.image_layout.setVisibility(View.VISIBLE);
                // All three thumbnails are first made invisible rather than gone, so the row keeps
                // its layout when fewer than three images arrive. Each image found is then made
                // visible.
                activity.image_1.setVisibility(View.INVISIBLE);
                activity.image_2.setVisibility(View.INVISIBLE);
                activity.image_3.setVisibility(View.INVISIBLE);
                // At most three images are shown
                for (int i = 0; i < hisFeedBackVo.imgAttachFiles.size(); i++) {
                    AttachFile atttachfile = hisFeedBackVo.imgAttachFiles.get(i);
                    if (i == 0) {
                        activity.image_1.setVisibility(View.VISIBLE);
                        // The tag passes the record and this image's index along with the view to
                        // activity.imageOnClickListener.
                        activity.image_1.setTag(new FeedBackImageTag(activity, hisFeedBackVo, 0));
                        activity.image_1.setImageUri(atttachfile.thumbnailImgUrl);
                        activity.image_1.setOnClickListener(activity.imageOnClickListener);
                    } else if (i == 1) {
                        activity.image_2.setVisibility(View.VISIBLE);
                        activity.image_2.setTag(new FeedBackImageTag(activity, hisFeedBackVo, 1));
                        activity.image_2.setImageUri(atttachfile.thumbnailImgUrl);
                        activity.image_2.setOnClickListener(activity.imageOnClickListener);
                    } else if (i == 2) {
                        activity.image_3.setVisibility(View.VISIBLE);
                        activity.image_3.setTag(new FeedBackImageTag(activity, hisFeedBackVo, 2));
                        activity.image_3.setImageUri(atttachfile.thumbnailImgUrl);
                        activity.image_3.setOnClickListener(activity.imageOnClickListener);
                        break;
                    }
                }
            } else {
                activity.image_layout.setVisibility(View.GONE);
            }
            if (hisFeedBack != null) {
                activity.wfbDetail.setText(hisFeedBack.advice);
                // Creation and reply times use the same minute-precision pattern.
                activity.wtime.setText(DateFormatUtils.format(hisFeedBack.createDate, "yyyy-MM-dd HH:mm"));
                // isReply "1" shows the reply content and time, and "0" hides both sections. Any
                // other value, including null or empty, leaves their visibility as it was.
                if (!NameUtils.isEmpty(flag) && flag.equals("1")) {
                    activity.fbContent.setVisibility(View.VISIBLE);
                    activity.dContent.setVisibility(View.VISIBLE);
                    activity.dfbDetail.setText(hisFeedBack.replyContent);
                    activity.dtime.setText(DateFormatUtils.format(hisFeedBack.replyDate, "yyyy-MM-dd HH:mm"));
                } else if (!NameUtils.isEmpty(flag) && flag.equals("0")) {
                    activity.fbContent.setVisibility(View.GONE);
                    activity.dContent.setVisibility(View.GONE);
                }
            }
        } else {
            activity.toastIfResumed(result.getErrorMessage());
        }
    }

    @Override
    public void onError(RequestError error) {
        // The error panel replaces the data panel, so stale content from an earlier load is
        // hidden.
        super.onError(error);
        activity.ll_result.setVisibility(View.VISIBLE);
        activity.ll_data.setVisibility(View.GONE);
        activity.toastIfResumed("网络不可用，请检查网络设置");
    }
}
