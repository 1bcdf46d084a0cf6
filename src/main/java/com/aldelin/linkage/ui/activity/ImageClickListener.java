/*
 * Opens the photo preview for a tapped thumbnail. It reads the InformationItemRef tag, collects
 * the full-size file names of all the clue's image attachments in order (not the thumbnail URLs
 * shown in the row), and starts PhotoPreviewActivity at the tapped slot's index.
 */
package com.aldelin.linkage.ui.activity;

import android.view.View;

import com.aldelin.linkage.api.entity.AttachFile;
import com.aldelin.photopicker.PhotoPreviewActivity;

import java.util.ArrayList;

class ImageClickListener implements View.OnClickListener {
  ImageClickListener(ClueThemeListAdapter owner) {
    adapter = owner;
  }

  final ClueThemeListAdapter adapter;

  @Override
  public void onClick(View v) {
    InformationItemRef ref = (InformationItemRef) v.getTag();
    ArrayList<String> datas = new ArrayList<String>(ref.information.imgAttachFiles.size());
    for (AttachFile imgFile : ref.information.imgAttachFiles) {
      datas.add(imgFile.physicsFullFileName);
    }
    PhotoPreviewActivity.start(adapter.activity, datas, ref.position);
  }
}
