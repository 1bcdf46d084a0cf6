/*
 * Runs a camera preview that decodes QR codes and sends the exchange record id found in a scanned
 * code to the server through ClueApi.acceptCommodity. onResume builds a new CameraManager each
 * time, then either opens the camera at once, if the surface still exists, or waits for
 * surfaceCreated. initCamera opens the driver and creates the DecodeHandler, which later calls
 * back into handleDecode. onPause tears these down in reverse: it quits the handler, closes the
 * camera and unregisters the surface callback. hasSurface is the state shared between the
 * lifecycle methods and the surface callbacks.
 */
package com.aldelin.linkage.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.util.qrcode.BeepManager;
import com.aldelin.linkage.util.qrcode.CameraManager;
import com.aldelin.linkage.util.qrcode.DecodeHandler;
import com.aldelin.linkage.util.qrcode.DecodeState;
import com.aldelin.linkage.util.qrcode.FinishOnClickListener;
import com.aldelin.linkage.util.qrcode.InactivityTimer;
import com.aldelin.linkage.util.qrcode.ViewfinderView;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

/**
 * This activity opens the camera and scans a QR code. It draws a viewfinder
 * to help the user place the code correctly, and sends the exchange record id
 * found in a scanned code to the server.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback {

  private static final String TAG = CaptureActivity.class.getSimpleName();

  private CameraManager cameraManager;
  private DecodeHandler handler;
  private boolean hasSurface;
  private InactivityTimer inactivityTimer;
  private BeepManager beepManager;
  private ViewfinderView viewfinderView;


  private DecodeState decodeState;
  private Collection<BarcodeFormat> decodeFormats;
  private Map<DecodeHintType, ?> decodeHints;
  private String characterSet;
  private ImageButton backButton;

  /**
   * A second call while the camera is already open does nothing, so the surface callback and
   * onResume cannot open the driver twice. A handler is created only if none exists. Any IO or
   * runtime failure opening the camera ends in the error dialog, which closes the activity.
   */
  private void initCamera(SurfaceHolder surfaceHolder) {
    if (surfaceHolder == null) {
      throw new IllegalStateException("No SurfaceHolder provided");
    }
    if (cameraManager.isOpen()) {
      return;
    }
    try {
      cameraManager.openDriver(surfaceHolder);
      if (handler == null) {
        handler = new DecodeHandler(this, decodeFormats, decodeHints, characterSet, cameraManager);
      }
    } catch (IOException ioe) {
      Log.w(TAG, ioe);
      showErrorDialog();
    } catch (RuntimeException e) {
      Log.w(TAG, "Unexpected error initializing camera", e);
      showErrorDialog();
    }
  }


  /**
   * Both the OK button and cancelling the dialog finish the activity, so the user never stays on a
   * dead preview.
   */
  private void showErrorDialog() {

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(getString(R.string.app_name));
    builder.setMessage(getString(R.string.msg_camera_framework_bug));
    builder.setPositiveButton(R.string.button_ok, new FinishOnClickListener(this));
    builder.setOnCancelListener(new FinishOnClickListener(this));
    builder.show();
  }

  public ViewfinderView getViewfinderView() {
    return viewfinderView;
  }

  /**
   * Only live scans, which have a barcode bitmap, are processed. The id is whatever follows
   * "exchangeRecordId" plus one separator character: for "…exchangeRecordId=123", the 16-character
   * key and the "=" are skipped, leaving "123". If the key is missing, or nothing follows the
   * separator, the scan is logged and ignored; for "exchangeRecordId=" of length 17, 0 + 17 >= 17
   * rejects it.
   */
  public void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor) {
    inactivityTimer.onActivity();

    boolean fromLiveScan = barcode != null;
    if (fromLiveScan) {
      beepManager.playBeepSoundAndVibrate();
      String data = rawResult.getText();
      String str = "exchangeRecordId";
      int index = data.indexOf(str);
      if (index < 0 || index + str.length() + 1 >= data.length()) {
        Log.w(TAG, "Scanned code does not contain an exchange record id");
        return;
      }
      String requestId = data.substring(index + str.length() + 1);
      ClueApi.acceptCommodity(this, requestId, new CaptureResultCallback(this));
    }
  }

  public Handler getHandler() {
    return handler;
  }

  public CameraManager getCameraManager() {
    return cameraManager;
  }

  public void drawViewfinder() {
    viewfinderView.drawViewfinder();

  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Keep the screen on
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    setContentView(R.layout.capture);
    hasSurface = false;
    inactivityTimer = new InactivityTimer(this);

    beepManager = new BeepManager(this);

    backButton = findViewById(R.id.capture_imageview_back);
    backButton.setOnClickListener(new CloseClickListener(this));

  }


  @Override
  protected void onDestroy() {
    // The inactivity timer is shut down only here; onPause merely pauses it.
    inactivityTimer.shutdown();
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    // The handler must stop before the camera driver is closed, since it decodes frames from that
    // camera. Setting it to null lets initCamera create a fresh one on resume.
    if (handler != null) {
      handler.quitSynchronously();
      handler = null;
    }
    inactivityTimer.onPause();
    beepManager.close();
    cameraManager.closeDriver();
    // When the surface is gone, the callback registered in onResume is removed so a later
    // surfaceCreated does not reach a paused activity.
    if (!hasSurface) {
      SurfaceView surfaceView = findViewById(R.id.preview_view);
      SurfaceHolder surfaceHolder = surfaceView.getHolder();
      surfaceHolder.removeCallback(this);
    }
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();

    // A new CameraManager is built on every resume because onPause closed the previous driver. The
    // viewfinder must receive it before the camera opens.
    cameraManager = new CameraManager(getApplication());
    viewfinderView = findViewById(R.id.viewfinder_view);
    viewfinderView.setCameraManager(cameraManager);

    handler = null;


    SurfaceView surfaceView = findViewById(R.id.preview_view);
    SurfaceHolder surfaceHolder = surfaceView.getHolder();
    if (hasSurface) {
      // The activity was paused but not stopped, so the surface still
      // exists. Therefore
      // surfaceCreated() won't be called, so init the camera here.
      initCamera(surfaceHolder);
    } else {
      // Install the callback and wait for surfaceCreated() to init the
      // camera.
      surfaceHolder.addCallback(this);
    }


    beepManager.updatePrefs();

    inactivityTimer.onResume();


    // These are reset after initCamera may already have run, so a handler created in this call is
    // built with the values held before the reset.
    decodeState = DecodeState.NONE;
    decodeFormats = null;
    characterSet = null;
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    // The flag ensures only the first surfaceCreated opens the camera.
    if (!hasSurface) {
      hasSurface = true;
      initCamera(holder);
    }
  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    // Clearing the flag makes the next onResume wait for surfaceCreated instead of opening the
    // camera on a missing surface.
    hasSurface = false;
  }


}
