/*
 * Shows one service guide passed in the "data" extra: its title, its HTML body in a WebView and,
 * when present, a list of attached files. The body is loaded from a string with JavaScript on and
 * a bridge named "imagelistner". addImageClickListner() and imgReset() inject scripts that route
 * image taps to that bridge and fit images to the screen width. openFile() opens a local
 * attachment with an image viewer or a MIME-matched chooser.
 */
package com.aldelin.linkage.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.entity.ServiceGuideVo;
import com.aldelin.linkage.util.DateFormats;
import com.aldelin.linkage.util.ToastUtils;

import java.io.File;

public class GuideDetailActivity extends ActionBarActivity {

	private TextView title;
	private WebView msg;
	private TextView date;
	private ServiceGuideVo data;
	private ListView listView;
	AttachFileAdapter fileAdapter;
	private boolean isFirst = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_guidedetail);
		// When the extra is missing, the activity finishes but setup still runs; initData's null
		// check then skips everything.
		if (!getIntent().hasExtra("data")) {
			ToastUtils.showSystemToast(this, "获取数据出错");
			finish();
		}else {
			data = (ServiceGuideVo) getIntent().getSerializableExtra("data");
		}
		setTitle("详情");
		initView();
		initData();
	}

	private void initView() {
		title = this.findViewById(R.id.tv_title);
		msg = this.findViewById(R.id.tv_msg);
		date = this.findViewById(R.id.tv_date);
		listView=findViewById(R.id.list_view);
	}

	@SuppressLint("JavascriptInterface")
	private void initData() {
		if (data != null) {
			title.setText(data.getServiceGuide().serviceTitle);
			WebSettings settings = msg.getSettings();
			settings.setJavaScriptEnabled(true);
			settings.setDefaultTextEncodingName("utf-8");
			msg.addJavascriptInterface(new GuideDetailJavascriptInterface(this, this), "imagelistner");
			msg.setWebViewClient(new GuideWebViewClient(this));
			msg.loadDataWithBaseURL(null, data.getServiceGuide().textContent, "text/html", "utf-8", null);
			date.setText(DateFormats.formatDateMinute(data.getServiceGuide().updateDate));
			// The date is filled in but kept hidden.
			date.setVisibility(View.GONE);
			// The file header and list stay hidden unless there is at least one attachment.
			if(data.getAttachFiles()!=null && data.getAttachFiles().size()>0) {
				findViewById(R.id.files).setVisibility(View.VISIBLE);
				listView.setVisibility(View.VISIBLE);
				fileAdapter=new AttachFileAdapter(this, data.getAttachFiles());
				listView.setAdapter(fileAdapter);
				listView.setOnItemClickListener(new AttachFileItemClickListener(this));
			}
		}
	}

	/**
	 * Case-insensitive suffix check: "PHOTO.JPG" is true, "a.gif" false, null false.
	 */
	public static boolean isImage(String fileName) {
		if (fileName != null) {
			String name = fileName.toLowerCase();
			if (name.endsWith(".jpg") || name.endsWith(".jpeg")
					|| name.endsWith(".png")) {
				return true;
			}
		}
		return false;
	}

	final void openFile(File file) {
		Intent intent = new Intent("android.intent.action.VIEW");

		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Only an existing regular file is opened; a directory or missing path gets the download
		// toast.
		if (file.exists()&&file.isFile()) {
			if (isImage(file.getAbsolutePath())) {
				Uri uri2 = Uri.fromFile(file);
				intent.setDataAndType(uri2, "image/*");
				Log.e("tag","openFile: ");
				startActivity(intent);
			} else {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				Uri uri = Uri.fromFile(file);
				String name = file.getName();
				String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
						name.substring(name.lastIndexOf('.') + 1).toLowerCase());
				intent.setDataAndType(uri, type != null ? type : "*/*");
				startActivity(Intent.createChooser(intent,"该文件不能被读写,请选择文件打开方式"));
			}
		}else{
			ToastUtils.showSystemToast(GuideDetailActivity.this,
					"文件不在本地，请下载后查看");
		}
		// Cleared after every attempt, whatever branch ran.
		isFirst=false;
	}

	/**
	 * Sets an onclick on every img present when it runs, passing the image src to the bridge's
	 * openImage.
	 */
	final void addImageClickListner() {
		// 循环遍历图片添加onClick事件
		msg.loadUrl("javascript:(function(){"
				+ "var objs = document.getElementsByTagName(\"img\"); "
				+ "for(var i=0;i<objs.length;i++) " + " {" + "    objs[i].onclick=function() " + "     { "
				+ "         window.imagelistner.openImage(this.src); " + "     }" + "  }" + "})()");
	}

	// 图片宽度适配屏幕
	final void imgReset() {
		// Caps each image at the page width and keeps its aspect ratio through auto height.
		msg.loadUrl("javascript:(function(){" + "var objs = document.getElementsByTagName('img'); "
				+ "for(var i=0;i<objs.length;i++) " + " {"
				+ "var img = objs[i];" + "       img.style.maxWidth = '100%'; img.style.height = 'auto'; "
				+ " }" + "})()");

	}


}
