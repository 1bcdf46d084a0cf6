/*
 * Shows one service guide passed in as a ServiceSafeVo under the "data" extra: its title, its HTML
 * body in a WebView, and any attachment files in a list. The page runs with JavaScript enabled and
 * exposes a bridge named imagelistner. addImageClickListner and imgReset inject scripts that route
 * image taps to that bridge and fit images to the width. openFile opens a downloaded attachment in
 * another app. On API 24 and later it uses a FileProvider content URI with a read grant; on older
 * versions it uses a file URI.
 */
package com.aldelin.linkage.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.ServiceSafeVo;
import com.aldelin.linkage.util.DateFormats;
import com.aldelin.linkage.util.ToastUtils;

import java.io.File;

/**
 * 信息列表详情
 * 
 */
public class SafeDetailActivity extends ActionBarActivity {

	private TextView title;
	private WebView msg;
	private TextView date;
	private ServiceSafeVo data;
	private ListView listView;
	SafeAttachFileAdapter fileAdapter;

	/**
	 * Cleared at the end of every openFile call.
	 */
	private boolean isFirst = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guidedetail);

		// finish does not stop onCreate, so setup continues with data still null, and initData
		// then returns early.
		if (!getIntent().hasExtra("data")) {
			ToastUtils.showSystemToast(this, "获取数据出错");
			finish();
		} else {
			data = (ServiceSafeVo) getIntent().getSerializableExtra("data");
		}

		setTitle("详情");
		initView();
		initData();
	}

	private void initView() {
		title = findViewById(R.id.tv_title);
		msg = findViewById(R.id.tv_msg);
		date = findViewById(R.id.tv_date);
		listView = findViewById(R.id.list_view);
	}

	/**
	 * 为页面中的每张图片注册点击事件，交给 imagelistner 打开
	 */
	final void addImageClickListner() {
		// Gives every img present at that moment an onclick that calls openImage(src) on the
		// bridge registered under "imagelistner". Images added later get no handler.
		msg.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.imagelistner.openImage(this.src);      }  }})()");
	}

	/**
	 * 限制页面图片的最大宽度，使其适应屏幕
	 */
	final void imgReset() {
		// A 100% max width with auto height scales wide images down and keeps their aspect ratio.
		msg.loadUrl("javascript:(function(){var objs = document.getElementsByTagName('img'); for(var i=0;i<objs.length;i++)  {var img = objs[i];       img.style.maxWidth = '100%'; img.style.height = 'auto';  }})()");
	}

	@SuppressLint("JavascriptInterface")
	private void initData() {
		if (data == null) {
			return;
		}

		title.setText(data.getServiceGuide().serviceTitle);
		WebSettings settings = msg.getSettings();
		// JavaScript must be on for the injected scripts and for the imagelistner bridge.
		settings.setJavaScriptEnabled(true);
		settings.setDefaultTextEncodingName("utf-8");
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		@SuppressWarnings("deprecation")
		int width = wm.getDefaultDisplay().getWidth();
		// %d becomes the maximum image width and %s the body HTML. The onload script shrinks any
		// wider image to that width.
		final String indexHtml = "<html> \n" + //
				"<head> \n" + //
				"<style type=\"text/css\"> \n" + //
				"body {font-size:15px;}\n" + //
				"</style> \n" + //
				"</head> \n" + //
				"<body>" + "<script type='text/javascript'>" + "window.onload = function(){\n" + //
				"var myimg;" + "var maxwidth = '%d';" + "for(i=0;i <document.images.length;i++){" + "myimg = document.images[i];" + "if(myimg.width > maxwidth){"
				+ "myimg.width = maxwidth;" + "}\n" + "}\n" + "</script>" + //
				"%s</body></html>";
		String html = String.format(indexHtml, width,
				data.getServiceGuide().textContent);
		// The bridge name must match window.imagelistner used by the injected click script.
		msg.addJavascriptInterface(new SafeDetailJavascriptInterface(this, this), "imagelistner"); 
		msg.setWebViewClient(new DetailWebViewClient(this));
		// Loads textContent as UTF-8 HTML with a null base URL, so relative links have no page
		// address to resolve against.
		msg.loadDataWithBaseURL(null, data.getServiceGuide().textContent, "text/html", "utf-8", null);
		date.setText(DateFormats.formatDateMinute(data.getServiceGuide().updateDate));
		// The date text is filled in but then hidden.
		date.setVisibility(View.GONE);
		// The files header and the list are only switched to visible when there is at least one
		// attachment.
		if (data.getAttachFiles() != null && data.getAttachFiles().size() > 0) {
			findViewById(R.id.files).setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
			fileAdapter = new SafeAttachFileAdapter(this, data.getAttachFiles());
			listView.setAdapter(fileAdapter);
			listView.setOnItemClickListener(new SafeAttachFileClickListener(this));
		}
	}

	/**
	 * Compares the suffix case-insensitively: "A.JPG" gives true, "b.gif" gives false, and null
	 * gives false.
	 */
	public static boolean isImage(String fullName) {
		boolean result = false;
		if (fullName != null) {
			fullName = fullName.toLowerCase();
			if (fullName.endsWith(".jpg") || fullName.endsWith(".jpeg") || fullName.endsWith(".png")) {
				result = true;
			}
		}
		return result;
	}

	final void openFile(File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// A path that is missing or is a directory gets the "not local, please download" toast
		// instead.
		if (file.exists() && file.isFile()) {
			if (isImage(file.getAbsolutePath())) {
				// On API 24 and later a file URI cannot be shared, so a FileProvider content URI
				// with a read grant is used. Its authority must match the provider declared for
				// the app.
				if (Build.VERSION.SDK_INT >= 24) {
					intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					//参数1 上下文, 参数2 Provider主机地址,参数3 共享的文件
					Uri apkUri = FileProvider.getUriForFile(this, "com.jph.takephoto.fileprovider", file);
					intent.setDataAndType(apkUri, "image/*");
				}else{
					intent.setDataAndType(Uri.fromFile(file), "image/*");
				}
				startActivity(intent);
			} else {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				String name = file.getName();
				String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
						name.substring(name.lastIndexOf('.') + 1).toLowerCase());
				if (Build.VERSION.SDK_INT >= 24) {
					intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					//参数1 上下文, 参数2 Provider主机地址,参数3 共享的文件
					Uri apkUri = FileProvider.getUriForFile(this, "com.jph.takephoto.fileprovider", file);
					intent.setDataAndType(apkUri, type != null ? type : "*/*");
				}else{
					intent.setDataAndType(Uri.fromFile(file), type != null ? type : "*/*");
				}
				
				// Wraps the intent in a chooser so that the user picks the app, with the given
				// prompt as its title.
				Intent intent2 = Intent.createChooser(intent, "该文件不能被读写,请选择文件打开方式");
				startActivity(intent2);
			}
		} else {
			ToastUtils.showSystemToast(this, "文件不在本地，请下载后查看");
		}
		isFirst = false;
	}

}
