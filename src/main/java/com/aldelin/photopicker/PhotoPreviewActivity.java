/*
 * Full-screen pager that previews images given as a list of paths. Entries starting with "http"
 * load from the network and the others load as local files. start puts the list and starting index
 * into the intent. onCreate attaches a SamplePagerAdapter to the pager and keeps an "n/total"
 * counter in step through the page-change listener. A save dialog, built on first use, saves the
 * bitmap in currentView under a name derived from the view's tag and reports the outcome by toast.
 */
package com.aldelin.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.rey.material.widget.ProgressView;
import com.aldelin.mobilelibrary.DrawableRes;
import com.aldelin.mobilelibrary.LayoutRes;
import com.aldelin.mobilelibrary.ViewIds;
import com.aldelin.mobilelibrary.util.NameUtils;
import com.aldelin.mobilelibrary.util.StorageUtil;
import com.aldelin.mobilelibrary.widget.ActionSheetDialog;
import com.aldelin.mobilelibrary.widget.ActionSheetFactory;
import com.aldelin.mobilelibrary.widget.HackyViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhotoPreviewActivity extends Activity implements View.OnClickListener {

	/**
	 * Wraps a single path in a list and opens it at index 0.
	 */
	public static void start(Context cxt, String path) {
		ArrayList<String> imageList = new ArrayList<String>();
		imageList.add(path);
		PhotoPreviewActivity.start(cxt, imageList, 0);
	}

	public static void start(Context cxt, ArrayList<String> imageList,
			int position) {

		// A null or empty list opens nothing.
		if (imageList != null && imageList.size() != 0) {
			Intent intent = new Intent(cxt, PhotoPreviewActivity.class);
			intent.putExtra("pic_index", position);
			intent.putStringArrayListExtra("pic_list", imageList);
			cxt.startActivity(intent);
		}
	}

	private List<String> photoPaths;
	private ViewPager viewPager;
	private TextView pageCounter;
	int pageIndex;
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Stored so updateCounter shows the selected page; for example, position 2 of 5 shows
			// 3/5.
			pageIndex = position;
			updateCounter();
		}
	};

	/**
	 * The view whose image saveCurrentImage writes; the adapter clears it whenever any page is
	 * destroyed.
	 */
	View currentView;

	private boolean hasHackyPager() {
		return viewPager != null
				&& viewPager instanceof HackyViewPager;
	}

	/**
	 * The dialog is inflated once and reused; its save and cancel buttons report to this
	 * activity's onClick.
	 */
	final void showSaveDialog() {
		if (saveDialog == null) {
			View v = LayoutInflater.from(this).inflate(
					LayoutRes.dialog_save_image, null);
			v.findViewById(ViewIds.save).setOnClickListener(this);
			v.findViewById(ViewIds.cancel).setOnClickListener(this);
			saveDialog = ActionSheetFactory
					.create(this, v);
		}
		saveDialog.show();
	}

	private ActionSheetDialog saveDialog;

	/**
	 * The view's tag, which instantiateItem sets to the URL for network images, becomes the file
	 * name, and the save result code chooses the toast.
	 */
	private void saveCurrentImage() {
		if (currentView != null) {
			ImageView iv = (ImageView) currentView;
			BitmapDrawable bd = (BitmapDrawable) iv.getDrawable();
			String name = NameUtils.toFileName((String) iv.getTag());
			int result = StorageUtil.saveBitmap(
					getContentResolver(), null, name, bd.getBitmap());
			if (result == StorageUtil.SAVE_SUCCESS) {
				Toast.makeText(this, com.aldelin.mobilelibrary.StringRes.photo_save_success, 0).show();
			} else if (result == StorageUtil.FILE_EXISTS) {
				Toast.makeText(this, com.aldelin.mobilelibrary.StringRes.photo_save_file_exists,
						0).show();
			} else {
				Toast.makeText(this, com.aldelin.mobilelibrary.StringRes.photo_save_failed, 0).show();
			}
		}
	}

	/**
	 * Shows a one-based position; for example, pageIndex 0 with 5 paths gives 1/5, and a null list
	 * gives a total of 0.
	 */
	protected void updateCounter() {
		pageCounter
				.setText(String.format("%1$d/%2$d", pageIndex + 1,
						photoPaths != null ? photoPaths.size() : 0));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ViewIds.save) {
			saveCurrentImage();
			// The dialog closes after a save attempt, whatever the outcome.
			saveDialog.dismiss();
		} else if (id == ViewIds.cancel) {
			saveDialog.dismiss();
		}

	}

	/**
	 * Builds each page on demand; the page view itself is the key returned by instantiateItem,
	 * which is why isViewFromObject compares by identity.
	 */
	public class SamplePagerAdapter extends PagerAdapter {
		final PhotoPreviewActivity activity;

		public SamplePagerAdapter(PhotoPreviewActivity activity, List list) {
			this.activity = activity;
			this.photoList = list;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			activity.currentView = null;
			container.removeView((View) object);
		}

		private List<String> photoList;

		@Override
		public int getCount() {
			return photoList != null ? photoList.size() : 0;
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			// Inflated without attaching and then added explicitly, because instantiateItem must
			// add the page to the container itself.
			View v = LayoutInflater.from(activity).inflate(
					LayoutRes.item_preview_photo, container, false);
			PhotoView imageView = ((PhotoView) v
					.findViewById(ViewIds.photo_view));
			imageView.enable();
			TextView errorView = (TextView) v
					.findViewById(ViewIds.empty_image);
			container.addView(v);
			String url = photoList.get(position);
			// Network images load as bitmaps into a target that also gets the progress and error
			// views, and only they get a URL tag and a long-click listener. Local paths load from
			// a File with placeholder and error images.
			if (url.startsWith("http")) {
				ProgressView progress = (ProgressView) v
						.findViewById(ViewIds.loading_progressbar);
				Glide.with(activity)
						.load(url)
						.asBitmap()
						.into(new PhotoPreviewTarget( this, progress,
								errorView, imageView));
				imageView.setTag(url);
				imageView.setOnLongClickListener(new PhotoPreviewLongClickListener(this));
			} else {
				Glide.with(activity).load(new File(url))
				.placeholder(DrawableRes.ic_default)
				.error(DrawableRes.ic_picture_load_failed)
				.into(imageView);
			}
			// Every page, local or network, gets a click listener built from this adapter.
			imageView.setOnClickListener(new PhotoPreviewCloseListener( this));
			return v;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		photoPaths = this.getIntent().getStringArrayListExtra("pic_list");
		pageIndex = this.getIntent().getIntExtra("pic_index", 0);
		setContentView(LayoutRes.activity_photo_preview);

		pageCounter = this.findViewById(ViewIds.tv_desc);

		viewPager = findViewById(ViewIds.view_pager);
		viewPager.setAdapter(new SamplePagerAdapter(this, photoPaths));
		// The listener is attached after setCurrentItem, so the initial jump does not reach
		// onPageSelected; that is why updateCounter is called explicitly below.
		viewPager.setCurrentItem(pageIndex);
		viewPager.addOnPageChangeListener(this.pageChangeListener);
		if (savedInstanceState != null) {
			// Restores the lock state saved by onSaveInstanceState, defaulting to unlocked.
			boolean isLocked = savedInstanceState.getBoolean("isLocked", false);
			((HackyViewPager) viewPager).setLocked(isLocked);
		}
		updateCounter();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The lock state is stored only when the pager is a HackyViewPager.
		if (hasHackyPager()) {
			outState.putBoolean("isLocked",
					((HackyViewPager) viewPager)
							.isLocked());
		}
		super.onSaveInstanceState(outState);
	}
}
