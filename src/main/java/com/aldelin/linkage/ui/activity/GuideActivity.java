/*
 * Launch screen that gates entry on a user agreement and then shows a swipeable guide. onCreate
 * compares the installed version code with the stored agreement version; if the app is newer, a
 * non-cancelable dialog shows a bundled HTML agreement with agree and exit buttons, otherwise
 * startGuide() runs. startGuide() starts a background service, forwards to WelcomeActivity if the
 * guide was already shown, and builds the pager. setupPages() prefers cached boot images and falls
 * back to three bundled drawables when none decode.
 */
package com.aldelin.linkage.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.config.AppSettings;
import com.aldelin.linkage.dialog.AlertDialogBuilder;
import com.aldelin.linkage.service.SelfParamsDealService;
import com.aldelin.linkage.util.AppVersionUtils;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.linkage.widget.DotView;
import com.aldelin.mobilelibrary.util.NameUtils;

import java.util.ArrayList;

/**
 * 起始首页
 */
public class GuideActivity extends Activity {

	/**
	 * Fallback pages, used only when no cached boot image could be decoded.
	 */
	private int[] bootPageResIds = {R.drawable.boot_page_1,
			R.drawable.boot_page_2, R.drawable.boot_page_3};
	private String[] cachedImagePaths;

	private GuidePagerAdapter loadingPagerAdapter;
	ViewPager loadingPager;
	DotView dotView;
	View startAppView;
	private View delayView;
	ArrayList<View> pageViews;

	Dialog agreementDialog;
	WebView agreementView;
	/**
	 * Agreement page bundled in the app's assets.
	 */
	String agreementUrl = "file:///android_asset/userprivacyagreemen.html";

	private void showAgreementDialog() {
		// The dialog and its views are built once; later calls only show it again.
		if (agreementDialog == null) {
			View dView = LayoutInflater.from(GuideActivity.this).inflate(
					R.layout.dialog_user_agreement, null);
			agreementView = dView.findViewById(R.id.webView);
			Button agreeBtn = dView.findViewById(R.id.bt_ok);
			Button exitBtn = dView.findViewById(R.id.bt_cancel);

			agreeBtn.setOnClickListener(new GuideDoneClickListener(this));

			exitBtn.setOnClickListener(new ExitClickListener(this));

			AlertDialogBuilder builder = new AlertDialogBuilder(this);
			builder.setTitle("平安香河");
			builder.setCancelable(false);
			builder.setView(dView);
			agreementDialog = builder.create();
		}
		agreementDialog.show();

		// JavaScript is enabled and the page reloaded on every show, and the activity itself is
		// exposed to the page under the name "android".
		WebSettings webSettings = agreementView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		agreementView.loadUrl(agreementUrl);

		agreementView.addJavascriptInterface(GuideActivity.this, "android");
	}

	final void startGuide() {
		startService(new Intent(GuideActivity.this,
				SelfParamsDealService.class));
		if (AppSettings.isGuideShown()) {
			startActivity(new Intent(GuideActivity.this,
					WelcomeActivity.class));
			finish();
		} else {
			// The flag is set as soon as the guide is first built, so it appears only on the first
			// launch.
			AppSettings.setGuideShown(true);
		}
		setContentView(R.layout.activity_frist_loading);
		delayView = findViewById(R.id.delay_view);

		loadingPagerAdapter = new GuidePagerAdapter(GuideActivity.this);
		loadingPager = this.findViewById(R.id.loading_viewpager);
		dotView = findViewById(R.id.dots);
		startAppView = findViewById(R.id.start_app);
		startAppView.setOnClickListener(new GuideNextClickListener(this));
		setupPages();
	}

	private void setupPages() {
		pageViews = new ArrayList<View>();

		String paths = AppSettings.getBootImagePaths();
		if (!TextUtils.isEmpty(paths)) {
			// Blank entries are skipped; "a.jpg,,b.jpg" splits into three items and yields at most
			// two pages.
			cachedImagePaths = paths.split(",");
			for(int index=0; index<cachedImagePaths.length; index++)
						if(!TextUtils.isEmpty(cachedImagePaths[index])) {
							Bitmap bitmap = BitmapFactory .decodeFile(NameUtils.buildPath(cachedImagePaths[index]));
							// Files that fail to decode are dropped silently rather than shown as
							// blank pages.
							if(bitmap != null) {
								ImageView bootView = new ImageView(GuideActivity.this);
								bootView.setScaleType(ScaleType.FIT_XY);
								bootView.setImageBitmap(bitmap);
								pageViews.add(bootView);
							}
						}
		}
		// Also covers an empty path setting, since pageViews then stays empty.
		if(ListUtils.isEmpty(pageViews)) {
			for(int index=0; index<bootPageResIds.length; index++) {
				ImageView view = new ImageView(this);
				view.setScaleType(ScaleType.FIT_XY);
				view.setImageResource(bootPageResIds[index]);
				pageViews.add(view);
			}
		}


		setupViewPager();
	}

	private void setupViewPager() {
		// delayView acts as a one-time guard: it is hidden here, so any later call leaves the
		// pager untouched.
		if (delayView.getVisibility() == View.VISIBLE) {
			delayView.setVisibility(View.GONE);
			// With zero or one page there is nothing to swipe, so the start button is shown at
			// once.
			if (pageViews.size() <= 1) {
				startAppView.setVisibility(View.VISIBLE);
			} else {
				startAppView.setVisibility(View.GONE);
			}
			dotView.setTotal(pageViews.size());
			dotView.setIndex(0);
			loadingPager.setAdapter(loadingPagerAdapter);
			loadingPager
					.addOnPageChangeListener(new GuidePageChangeListener(this));
			loadingPager.setCurrentItem(0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (AppVersionUtils.getVersionCode(GuideActivity.this) > AppSettings
				.getAgreementVersion())
			showAgreementDialog();
		else {
			startGuide();
		}
	}
}
