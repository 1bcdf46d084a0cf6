/*
 * Background thread that builds the upload attachment list for a new clue, then hands off to
 * ClueUploadRunnable on the main thread. It appends the recorded audio file first, then one
 * attachment per file path. It compares the activity's mRequestTime with the value captured at
 * construction, so a finishing screen or a newer request stops the work.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.App;
import com.aldelin.linkage.api.entity.UploadAttach;
import com.aldelin.linkage.util.AttachUtils;
import com.aldelin.linkage.util.LogUtil;

import java.util.ArrayList;

class ClueAttachUploader extends Thread {
	final AddClueActivity activity;
	final ArrayList attachments;
	final ArrayList filePaths;
	final long requestTime;
	final String title;
	final long themeId;
	final String content;

	ClueAttachUploader(AddClueActivity activity, ArrayList attachments, ArrayList filePaths, long requestTime, String title, long themeId, String content) {
		this.activity = activity;
		this.attachments = attachments;
		this.filePaths = filePaths;
		this.requestTime = requestTime;
		this.title = title;
		this.themeId = themeId;
		this.content = content;
	}

	@Override
	public void run() {
		if (activity.mRecorderFile != null) {
			attachments.add(AttachUtils.createFileAttach(activity.mRecorderFile));
		}
		// Once the activity is finishing or its request time has changed, each remaining path is
		// skipped without building an attachment.
		for (String filePath : (ArrayList<String>) filePaths) {
			if (activity.isFinishing() || requestTime != activity.mRequestTime) {
				continue;
			}
			// Paths ending in .mp4 are added as raw files; every other path is added as an image.
			if (filePath.endsWith(".mp4")) {
				attachments.add(AttachUtils.createRawAttach(filePath));
			} else {
				attachments.add(AttachUtils.createImageAttach(filePath));
			}
		}
		for (UploadAttach attach : (ArrayList<UploadAttach>) attachments) {
			LogUtil.debug("XYZ", attach.fileName + ":" + attach.size);
		}
		// The same check runs again before posting, so a stale upload never posts
		// ClueUploadRunnable.
		if (activity.isFinishing() || requestTime != activity.mRequestTime) {
			return;
		}
		App.getInstance().postOnMain(new ClueUploadRunnable(this));
	}
}
