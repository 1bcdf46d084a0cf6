/*
 * Shows a web page inside the app, with its title, URL, share link, share text and session flag
 * taken from the launch intent, or from saved state after the activity is recreated. launch()
 * writes the extras, initData() reads them back under the same keys, and onSaveInstanceState()
 * stores them again so the page survives recreation. onCreate() configures the WebView, optionally
 * appends login session parameters to the URL, and places a blank placeholder view over the
 * WebView when no URL was given.
 */
package com.aldelin.linkage.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.widget.ActionBarItem;

/**
 * 通用网页浏览
 */
public class BrowserActivity extends ActionBarActivity {

  private WebView mWebView;
  String mTitle;
  String mUrl;
  String mShareUrl;
  String mShareContent;
  private boolean mNeedSession;


  private View.OnClickListener mShareListener = new ShareClickListener(this);

  /**
   * Saved state wins over the intent, so a recreated activity keeps its values even if the intent
   * has changed; a missing needSession defaults to false in both paths.
   */
  private void initData(Intent intent, Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      mTitle = savedInstanceState.getString("title");
      mUrl = savedInstanceState.getString("url");
      mShareUrl = savedInstanceState.getString("shareUrl");
      mShareContent = savedInstanceState.getString("shareContent");
      mNeedSession = savedInstanceState.getBoolean("needSession", false);
    } else if (intent != null) {
      mTitle = intent.getStringExtra("title");
      mUrl = intent.getStringExtra("url");
      mShareUrl = intent.getStringExtra("shareUrl");
      mShareContent = intent.getStringExtra("shareContent");
      mNeedSession = intent.getBooleanExtra("needSession", false);

    }
  }


  /**
   * Convenience overload with no share data and no session parameters, so no share button appears
   * and the URL is loaded as given.
   */
  public static void launch(Activity activity, String title, String url) {
    launch(activity, title, url, null, null, false);
  }

  /**
   * The extra keys must stay identical to those read in initData() and onSaveInstanceState(), or
   * the values silently come back null.
   */
  public static void launch(Activity activity, String title, String url, String shareUrl,
                            String shareContent, boolean needSession) {
    Intent intent = new Intent(activity, BrowserActivity.class);
    intent.putExtra("title", title);
    intent.putExtra("url", url);
    intent.putExtra("shareUrl", shareUrl);
    intent.putExtra("shareContent", shareContent);
    intent.putExtra("needSession", needSession);
    activity.startActivity(intent);
  }


  @Override
  public void finish() {
    // Loading is stopped only after the base finish, and the null check covers a finish before
    // onCreate has found the WebView.
    super.finish();
    if (mWebView != null) {
      mWebView.stopLoading();
    }
  }

  @Override
  public void onBackPressed() {
    // Back walks the WebView's own history first, and only leaves the activity once there is no
    // earlier page.
    if (mWebView.canGoBack()) {
      mWebView.goBack();
    } else {
      super.onBackPressed();
    }
  }

  @SuppressLint("SetJavaScriptEnabled")
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_browser);

    initData(getIntent(), savedInstanceState);

    getActionBarHost().getLeftBtn().setOnClickListener(new BackClickListener(this));

    // An empty title leaves the action bar title unchanged rather than blanking it.
    if (!TextUtils.isEmpty(mTitle)) {
      setTitle(mTitle);
    }

    // The share button is added only when a share URL exists.
    if (!TextUtils.isEmpty(mShareUrl)) {
      addRightButton(new ActionBarItem(R.drawable.share_aboutus_icon, mShareListener));
    }


    mWebView = findViewById(R.id.webview);
    WebSettings ws = mWebView.getSettings();
    ws.setAllowFileAccess(true);
    ws.setDomStorageEnabled(true);
    ws.setBlockNetworkImage(false);
    ws.setJavaScriptCanOpenWindowsAutomatically(true);
    ws.setJavaScriptEnabled(true);
    ws.setSupportZoom(true);
    ws.setBuiltInZoomControls(true);//支持手势放大
    ws.setDisplayZoomControls(false);//不显示缩放按钮
    ws.setUseWideViewPort(true);
    ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    ws.setLoadWithOverviewMode(true);
    ws.setBlockNetworkImage(false);
    // Mixed-content mode exists only from API 21, hence the version guard.
    if (Build.VERSION.SDK_INT >= 21) {
      ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    ws.setDatabaseEnabled(true);  //打开数据库
    ws.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
    ws.setGeolocationEnabled(true); //打开定位

    mWebView.setWebChromeClient(new BrowserChromeClient(this));

    //url为空时在webview上添加一个空页面
    if (TextUtils.isEmpty(mUrl)) {
      // With no URL, the inflated view is sized to the full display width and height and added as
      // a child of the WebView, so it covers the empty page.
      View view = LayoutInflater.from(this).inflate(R.layout.item_empty_center, null);
      WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
      int width = wm.getDefaultDisplay().getWidth();
      int height = wm.getDefaultDisplay().getHeight();
      mWebView.addView(view, width, height);
    } else {
      // Session parameters are appended only when the caller asked for them and user reports a
      // login. The separator depends on an existing query string: "page?a=1" gets "&" and "page"
      // gets "?". A "?" at position 0 is not counted as a query. The sid and nickname are
      // URI-encoded before being formatted into the home_active_url resource.
      if (mNeedSession && user.isLogin()) {
        String url = mUrl;
        if (mUrl.indexOf("?") > 0) {
          url += "&";
        } else {
          url += "?";
        }
        String session = getString(R.string.home_active_url, Uri.encode(String.valueOf(user.getSid())),
            Uri.encode(String.valueOf(user.getNickName())));
        url += session;
        mWebView.loadUrl(url);
      } else {
        mWebView.loadUrl(mUrl);
      }
    }

    // The WebViewClient is attached after loadUrl has already been called.
    mWebView.setWebViewClient(new BrowserWebViewClient(this));
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    // Saves all five values under the same keys initData() reads.
    super.onSaveInstanceState(outState);
    outState.putString("title", mTitle);
    outState.putString("url", mUrl);
    outState.putString("shareUrl", mShareUrl);
    outState.putString("shareContent", mShareContent);
    outState.putBoolean("needSession", mNeedSession);
  }


}
