/*
 * Shows device photos in a grid with a slide-in list of photo folders. It returns either a list of
 * picked Photo objects (select mode) or one cropped image path (cut mode). Callers start it
 * through launchForPick or launchForCut, and onCreate reads their "type" and "count" extras before
 * building the views and starting the photo-list loader. Loader callbacks and click listeners are
 * separate classes that receive this activity and drive it through package-visible fields and
 * methods such as photoList and updatePhotoGridView. A camera shot is written to photoTakeFile,
 * whose path is kept in the saved state so onActivityResult can still find it after recreation.
 */
package com.aldelin.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.aldelin.mobilelibrary.AnimRes;
import com.aldelin.mobilelibrary.LayoutRes;
import com.aldelin.mobilelibrary.ViewIds;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PhotoGridActivity extends FragmentActivity implements
		View.OnClickListener {
	/**
	 * Photos picked so far; onFinishPick returns this list as the result, and
	 * updatePickedPhotoInfo shows its size.
	 */
	ArrayList<Photo> checkedPhotoList = new ArrayList<Photo>();
	/**
	 * onCreate replaces this default with the "count" extra, which falls back to 1.
	 */
	int maxCount = 3;
	int pickType = TYPE_SELECT;
	public static final int TYPE_SELECT = 0;
	public static final int TYPE_CUT = 1;

	/**
	 * Static, so the crop-file index is shared by every instance of this activity and survives
	 * recreation while the process lives.
	 */
	static int CROP_PHOTO_INDEX = 1;
	/**
	 * Root of external storage; crop files go here, and so do camera shots when storage is not
	 * mounted.
	 */
	File CACHE_DIR = Environment.getExternalStorageDirectory();
	String CROP_PHOTO_BASE_NAME = "crop_photo_temp_";
	public static final int REQUEST_TAKE_PHOTO = 20003;
	public static final int REQUEST_VIEW_CODE = 20001;

	public static final int REQUEST_CUT_CODE = 6709;

	public int getPickType() {
		return pickType;
	}

	/**
	 * Cached target of the current camera shot; it is null until getCameraPhotoTakeFile builds it
	 * and is reset once the result is handled.
	 */
	private File photoTakeFile = null;

	public static final String RESULT_PHOTO = "photo";
	public static final String RESULT_LIST = "photo_list";

	private ListView photoDirListView;
	private GridView photoGridView;
	private TextView pickFinishButton;
	private TextView previewButton;
	TextView photoDirButton;
	String firstPhotoPath;
	List<Photo> photoList;
	List<PhotoDir> photoDirList;

	String currentDirId;
	private AdapterView.OnItemClickListener photoDirListener = new PhotoDirItemClickListener(
			this);
	private AdapterView.OnItemClickListener photoItemListener = new PhotoGridItemClickListener(
			this);

	/**
	 * Only select mode uses these labels; for example, 2 checked with maxCount 3 gives 完成(2/3) and
	 * 预览2, while 0 checked leaves the preview label without a number.
	 */
	public void updatePickedPhotoInfo() {
		if (pickType == TYPE_SELECT) {
			pickFinishButton.setText(String.format("完成(%d/%d)",
					checkedPhotoList.size(), maxCount));
			previewButton.setText("预览"
					+ (checkedPhotoList.size() == 0 ? "" : checkedPhotoList
							.size()));
		}
	}

	final void callCamera() {
		// create Intent to take a picture
		Intent takePictureIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);

		// An existing file at the target is deleted first; otherwise its parent folder is created
		// if it is missing.
		File file = getCameraPhotoTakeFile();
		if (file.exists() && file.isFile()) {
			file.delete();
		} else if (!file.getParentFile().exists()) {
			file.getParentFile().mkdirs();
		}
		// "output" is the key that MediaStore.EXTRA_OUTPUT stands for, which asks the camera to
		// write the full image to this file.
		takePictureIntent.putExtra("output", Uri.fromFile(file));

		// start the image capture Intent
		if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
			// If no app resolves the intent, nothing is started and no message is shown.
			startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
		}
	}

	/**
	 * Returns the cached file if one is set; otherwise it names a new file after the current time
	 * down to the second (fourteen digits plus .jpg). The file goes in DCIM/Camera when external
	 * storage is mounted and in CACHE_DIR otherwise.
	 */
	private File getCameraPhotoTakeFile() {
		if (photoTakeFile != null) {
			return photoTakeFile;
		}
		// create a file name
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			photoTakeFile = new File(
					Environment.getExternalStorageDirectory()
							.getAbsolutePath()
							+ "/DCIM/Camera/"
							+ sdf.format(new Date())
							+ ".jpg");
		} else {
			photoTakeFile = new File(CACHE_DIR + "/"
					+ sdf.format(new Date()) + ".jpg");
		}
		return photoTakeFile;
	}

	/**
	 * Each call advances the shared index, so successive calls cycle through nine names; for
	 * example, index 9 yields crop_photo_temp_9.jpg and resets the index to 1.
	 */
	private File getPhotoCropFile() {
		File tenpDir = CACHE_DIR;
		File f = new File(tenpDir, CROP_PHOTO_BASE_NAME + CROP_PHOTO_INDEX
				+ ".jpg");
		if (!f.getParentFile().exists()) {
			f.getParentFile().mkdirs();
		}
		// crop files rotate through the indexes 1 to 9
		CROP_PHOTO_INDEX++;
		if (CROP_PHOTO_INDEX > 9) {
			CROP_PHOTO_INDEX = 1;
		}

		return f;
	}

	final void hidePhotoDirListView() {
		photoDirListView.setVisibility(View.INVISIBLE);
		photoDirListView.startAnimation(AnimationUtils.loadAnimation(this,
				AnimRes.push_bottom_out));
	}

	/**
	 * No "count" extra is sent, so onCreate sets maxCount to 1.
	 */
	public static void launchForCut(Activity act, int reqCode) {
		Intent intent = new Intent(act, PhotoGridActivity.class);
		intent.putExtra("type", TYPE_CUT);
		act.startActivityForResult(intent, reqCode);
	}

	public static void launchForPick(Activity activity, int reqCode, int maxCount) {
		Intent intent = new Intent(activity, PhotoGridActivity.class);
		intent.putExtra("type", TYPE_SELECT);
		intent.putExtra("count", maxCount);
		activity.startActivityForResult(intent, reqCode);
	}

	/**
	 * The first call starts loader 0 for the folders; once photoDirList is non-null, later calls
	 * only show the list again.
	 */
	private void loadPhotoDir() {
		if (photoDirList == null) {
			getSupportLoaderManager().initLoader(0, null,
					photoDirCallback);
		} else {
			updatePhotoDirView();
		}
	}

	final void loadPhotoList() {
		// Each call takes a new loader id starting at 1, so initLoader creates a new loader
		// instead of returning an existing one, and id 0 stays with the folder loader.
		getSupportLoaderManager().initLoader(id++, null,
				photoListCallback);
	}

	LoaderManager.LoaderCallbacks<Cursor> photoDirCallback = new PhotoDirLoaderCallbacks(
			this);
	LoaderManager.LoaderCallbacks<Cursor> photoListCallback = new PhotoListLoaderCallbacks(
			this);

	private void onFinishPick() {
		// With nothing checked this does nothing and the activity stays open.
		if(checkedPhotoList.size() != 0){
			Intent intent = new Intent();
			intent.putExtra(RESULT_LIST, checkedPhotoList);
			this.setResult(RESULT_OK, intent);
			finish();			
		}

	}

	int id = 1;

	/**
	 * Asks the media scanner to index the new file so it appears in MediaStore queries.
	 */
	private void refreshMedia(String filePath) {
		Intent intent = new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(
								filePath)));
		sendBroadcast(intent);
	}

	private void showPhotoDir() {
		photoDirListView.setVisibility(View.VISIBLE);
		photoDirListView.startAnimation(AnimationUtils.loadAnimation(this,
				AnimRes.push_bottom_in));
	}

	final void toPhotoCropActivity(Photo photo) {
		// Any old file in this reused slot is removed before its path is passed on as the
		// destination.
		File f = getPhotoCropFile();
		if (f.isFile() && f.exists()) {
			f.delete();
		}
		com.soundcloud.android.crop.a_2.a(photo.path, f.getAbsolutePath()).a()
				.a(this);
	}

	final void toPreviewActivity(Photo photo) {
		// The given photo, if any, comes first, followed by every checked photo, and the preview
		// opens at index 0; for example, null plus two checked photos previews those two.
		ArrayList<String> photoPaths = new ArrayList<String>(1);
		if (photo != null) {
			photoPaths.add(photo.path);
		}
		for (Photo checked : checkedPhotoList) {
			photoPaths.add(checked.path);
		}
		if (photoPaths.size() > 0) {
			PhotoPreviewActivity.start(this, photoPaths, 0);
		} else {
			toastPickPhoto();
		}

	}

	private void toastPickPhoto() {
		Toast.makeText(this, "请选择照片", Toast.LENGTH_LONG).show();
	}

	/**
	 * Always shows the list, but the adapter is built only on the first call, so later changes to
	 * photoDirList or firstPhotoPath do not reach it.
	 */
	final void updatePhotoDirView() {
		showPhotoDir();
		if (photoDirAdapter == null) {
			photoDirAdapter = new PhotoDirAdapter(this,
					photoDirList, firstPhotoPath);
			photoDirListView.setAdapter(photoDirAdapter);
		}
	}

	PhotoDirAdapter photoDirAdapter;

	public void toastPickFull() {
		Toast.makeText(this,
				new StringBuilder().append("最多选择").append(maxCount)
						.append("张").toString(), Toast.LENGTH_LONG).show();
	}

	/**
	 * The first call builds the adapter with the checked list and the limit; later calls only swap
	 * in the new photoList.
	 */
	final void updatePhotoGridView() {
		if (photoGridAdapter == null) {
			photoGridAdapter = new PhotoGridAdapter(this, photoList,
					checkedPhotoList, maxCount);
			photoGridView.setAdapter(photoGridAdapter);
		} else {
			photoGridAdapter.setItems(photoList);
		}
	}

	PhotoGridAdapter photoGridAdapter;

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		// Cancelled results and REQUEST_VIEW_CODE results are ignored.
		if (resultCode == RESULT_OK && requestCode != REQUEST_VIEW_CODE) {
			if (requestCode == REQUEST_CUT_CODE) {
				// A null "dest" leaves the activity open; a path whose file is missing still
				// finishes, but without setting a result.
				String finalPath = data.getStringExtra("dest");
				if (finalPath != null) {
					File f = new File(finalPath);
					if (f.exists() && f.isFile()) {

						Intent intent = new Intent();
						intent.putExtra(RESULT_PHOTO, f.getAbsolutePath());
						setResult(RESULT_OK, intent);
					}
					finish();
				}

				return;
			} else if (requestCode == REQUEST_TAKE_PHOTO) {

				// The file is read before photoTakeFile is cleared, so this result uses the shot's
				// path while the next shot gets a new name.
				File file = getCameraPhotoTakeFile();
				photoTakeFile = null;
				if (file.exists() && file.isFile()) {
					refreshMedia(file.getAbsolutePath());
					Photo photo = new Photo();
					photo.path = file.getAbsolutePath();
					if (pickType == PhotoGridActivity.TYPE_SELECT) {
						// In select mode a shot counts as a pick, and the activity finishes at
						// once, returning the checked list with the new photo.
						checkedPhotoList.add(photo);
						onFinishPick();
					} else {
						toPhotoCropActivity(photo);
					}
				} else {
					Toast.makeText(this, "图片缓存失败,请重新拍摄", Toast.LENGTH_LONG)
							.show();
				}
			}
		}
	}

	@Override
	public void onBackPressed() {

		// Back first closes an open folder list and only leaves the activity when the list is not
		// visible.
		if (photoDirListView.getVisibility() == View.VISIBLE) {
			hidePhotoDirListView();
		} else {
			super.onBackPressed();
		}

	}

	@Override
	public void onClick(View v) {
		// Clicks are dispatched by view id; the finish and preview buttons only get this listener
		// in select mode.
		if (v.getId() == photoDirButton.getId()) {
			if (photoDirListView.getVisibility() == View.VISIBLE) {
				hidePhotoDirListView();
			} else {
				loadPhotoDir();
			}

		} else if (v.getId() == pickFinishButton.getId()) {
			if (checkedPhotoList.size() > 0) {
				onFinishPick();
			} else {
				toastPickPhoto();
			}
		} else if (v.getId() == previewButton.getId()) {
			if (checkedPhotoList.size() > 0) {
				toPreviewActivity(null);
			} else {
				toastPickPhoto();
			}
		} else if (v.getId() == ViewIds.left_btn) {
			onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle b) {

		super.onCreate(b);

		// Restores the pending shot's file after recreation so onActivityResult can find it.
		if (b != null) {
			String takePath = b.getString("photo_take_file");
			if (takePath != null) {
				photoTakeFile = new File(takePath);
			}
		}

		pickType = getIntent().getIntExtra("type",
				PhotoGridActivity.TYPE_SELECT);
		// The default of 1 applies to cut mode, which sends no count.
		maxCount = getIntent().getIntExtra("count", 1);

		setContentView(LayoutRes.activity_photo_grid);

		photoDirListView = (ListView) this
				.findViewById(ViewIds.photo_dir_list);

		photoGridView = this.findViewById(ViewIds.photo_grid);

		photoDirButton = (TextView) this
				.findViewById(ViewIds.photo_dir_button);
		pickFinishButton = (TextView) this
				.findViewById(ViewIds.finish_button);
		previewButton = (TextView) this
				.findViewById(ViewIds.preview_button);

		photoGridView.setOnItemClickListener(photoItemListener);
		photoDirListView.setOnItemClickListener(photoDirListener);
		photoDirButton.setOnClickListener(this);
		findViewById(ViewIds.left_btn).setOnClickListener(this);
		// Cut mode hides the finish and preview buttons and never attaches their listener.
		if (pickType == TYPE_SELECT) {
			pickFinishButton.setOnClickListener(this);
			previewButton.setOnClickListener(this);
		} else {
			pickFinishButton.setVisibility(View.INVISIBLE);
			previewButton.setVisibility(View.INVISIBLE);
		}
		loadPhotoList();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the same key that onCreate reads back.
		if (photoTakeFile != null) {
			outState.putString("photo_take_file",
					photoTakeFile.getAbsolutePath());
		}
	}
}
