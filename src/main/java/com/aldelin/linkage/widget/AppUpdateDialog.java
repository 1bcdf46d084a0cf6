/*
 * Downloads an update package from a URL while showing a progress dialog, then either hands the
 * finished file to a DownloadCompleteListener or launches the system package installer on it. The
 * constructor builds the dialog and registers a connectivity receiver. show() starts the download
 * and displays the dialog, after which the download library drives the DownloadListener callbacks.
 * The error and interrupt callbacks reveal a continue button that resumes the same DownloadTask,
 * while success installs the file, dismisses the dialog and unregisters the receiver. The static
 * currentListener points at the most recently constructed instance.
 */
package com.aldelin.linkage.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.dialog.AlertDialogBuilder;
import com.aldelin.linkage.receiver.ConnectivityReceiver;
import com.aldelin.linkage.receiver.StatusListener;
import com.aldelin.mobilelibrary.download.DownloadError;
import com.aldelin.mobilelibrary.download.DownloadInfo;
import com.aldelin.mobilelibrary.download.DownloadListener;
import com.aldelin.mobilelibrary.download.DownloadManager;
import com.aldelin.mobilelibrary.download.DownloadTask;

import java.io.File;

public class AppUpdateDialog implements View.OnClickListener, StatusListener, DownloadListener {
    private Button continueButton;
    private TextView progressText;
    private Button actionButton;
    private ProgressBar progressBar;
    private Dialog dialog;
    private Context context;
    private String url;
    private String fileName;
    private DownloadTask downloadTask;
    private File apkFile;
    private boolean silent;
    private ConnectivityReceiver connectivityReceiver;
    private DownloadCompleteListener completeListener;
    private boolean resumable;


    /**
     * Every constructor call sets this, so a second instance replaces the first.
     */
    public static StatusListener currentListener;

    public AppUpdateDialog(Context context, String url, String fileName) {
        // The short form hides the progress text (hideProgress is true), is not resumable and has
        // no completion listener, so success opens the installer.
        this(context, url, fileName, false, null, true);
    }

    public AppUpdateDialog(Context context, String url, String fileName, boolean resumable, DownloadCompleteListener completeListener, boolean hideProgress) {
        this.url = url;
        this.fileName = fileName;
        this.context = context;
        currentListener = this;
        // Must be assigned before initView, which reads it to decide whether the percentage text
        // is shown.
        this.silent = hideProgress;
        initView(context);
        this.completeListener = completeListener;
        this.resumable = resumable;
    }

    private void initView(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_download_progress, null);
        progressBar = inflate.findViewById(R.id.download_progress);
        progressText = inflate.findViewById(R.id.download_progress_text);
        actionButton = inflate.findViewById(R.id.download_action_button);
        continueButton = inflate.findViewById(R.id.download_action_button_go_on);
        actionButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        if (silent) {
            progressText.setVisibility(View.GONE);
        }
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(context);
        alertDialogBuilder.setTitle(R.string.update_on_running);
        alertDialogBuilder.setView(inflate);
        alertDialogBuilder.setCancelable(resumable);
        dialog = alertDialogBuilder.create();
        this.connectivityReceiver = new ConnectivityReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Registered here during construction; in this class only onSuccess unregisters it.
        context.registerReceiver(this.connectivityReceiver, intentFilter);
    }

    private void installApk() {
        // Does nothing until onSuccess has stored a file that still exists on disk.
        if (apkFile != null && apkFile.exists()) {
            // A completion listener takes over the file entirely, and the installer intent is not
            // built in that case.
            if (completeListener != null) {
                completeListener.onFileReady(apkFile);
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= 24) {
                //Granting Temporary Permissions to a URI
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri apkUri = FileProvider.getUriForFile(context, "com.jph.takephoto.fileprovider", apkFile);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }
            dialog.getContext().startActivity(intent);
        }
    }

    public void show() {
        // The download starts before the dialog is shown, so downloadTask is already set when
        // either button can be clicked.
        downloadTask = DownloadManager.download(url, fileName, this);
        dialog.show();
    }

    @Override
    public void onStatusChanged(int i) {
    }

    @Override
    public void onProgress(long current, long total, int progress) {
        progressBar.setProgress(progress);
        progressText.setText(R.string.update_downloaded);
        // The bar gets the raw value, while the text is clamped: a progress of 120 shows as 100%.
        int percent = progress > 100 ? 100 : progress;
        progressText.append(percent + "%");
    }

    @Override
    public void onError(DownloadError downloadError) {
        dialog.setTitle(R.string.download_failed);
        // Revealing this button is the only way to retry, and its click resumes the existing task.
        continueButton.setVisibility(View.VISIBLE);

    }

    @Override
    public void onSuccess(File file, DownloadInfo downloadInfo) {
        this.apkFile = file;
        dialog.setTitle(R.string.update_complete);
        actionButton.setText(R.string.download_setup);
        installApk();
        dialog.dismiss();
        if (connectivityReceiver != null) {
            try {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered, so a second unregister is logged rather than crashing.
                context.unregisterReceiver(connectivityReceiver);
            } catch (IllegalArgumentException e) {
                Log.e("tag", e.getMessage());
            }
        }
    }

    @Override
    public void onStart(String str) {
        dialog.setTitle(R.string.update_on_running);
    }

    @Override
    public void onInterrupt(String str, long current, long total) {
        dialog.setTitle(R.string.download_failed);
        continueButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish(File file, DownloadInfo downloadInfo) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.download_action_button:
                if (dialog != null && dialog.isShowing()) {
                    // Once onSuccess has set apkFile, the button installs; before that, it cancels
                    // the running download. Either way the dialog closes.
                    if (apkFile != null) {
                        installApk();
                    } else {
                        downloadTask.cancel();
                    }
                    dialog.dismiss();
                    return;
                }
                return;
            case R.id.download_action_button_go_on:
                // Resumes the task created in show() and hides this button until the next error or
                // interrupt shows it again.
                downloadTask.resume();
                view.setVisibility(View.GONE);
                break;
        }
    }
}
