/*
 * Lets the user compose a clue from text, a location picked in ChooseLocationActivity, an optional
 * theme, attachment paths and at most one voice recording, then publishes it through ClueApi. Text
 * and location changes update the publish item's selected state. A location result refills the
 * theme list. publishClue checks its inputs in order, then either calls upload directly or hands a
 * copy of the attachment paths to ClueAttachUploader. Draft state is written in
 * onSaveInstanceState and read back in processIntent under the same keys and conditions. The
 * mPlayerRunning flag is shared by the click handlers, the player callbacks, setProgress and the
 * lifecycle methods.
 */
package com.aldelin.linkage.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.AnalyticsHelper;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.Gps;
import com.aldelin.linkage.api.entity.ThemeLabel;
import com.aldelin.linkage.api.entity.UploadAttach;
import com.aldelin.linkage.media.AudioPlayer;
import com.aldelin.linkage.media.AudioRecordView;
import com.aldelin.linkage.media.RecordFailListener;
import com.aldelin.linkage.util.CoordinateConverter;
import com.aldelin.linkage.util.ListUtils;
import com.aldelin.linkage.util.TextNormalizer;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.linkage.widget.ActionBarItem;
import com.aldelin.linkage.widget.AutoGridLayoutManager;
import com.aldelin.mobilelibrary.util.NetworkUtils;
import com.aldelin.mobilelibrary.util.StorageUtil;
import com.aldelin.mobilelibrary.widget.MessageProgressDialog;
import com.aldelin.photopicker.Photo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class AddClueActivity extends ActionBarActivity implements MediaPlayer.OnCompletionListener, TextWatcher, View.OnClickListener, RecordFailListener{

    private static final String KEY_CHOOSE_THEME_ID       = "theme_id";
    private static final String KEY_TARGET_THEME_ID       = "target_theme_id";
    private static final String KEY_EDIT_CONTENT          = "edit_content";
    private static final String KEY_RECORD_FILE           = "record_file";
    private static final String KEY_RECORD_MILLIS         = "record_millis";
    private static final String KEY_PHOTO_LIST            = "photo_list";
    private static final String KEY_LOCATION_LON          = "location_lon";
    private static final String KEY_LOCATION_LAT          = "location_lat";
    private static final String KEY_LOCATION_ADDRESS      = "location_address";
    private static final String KEY_LOCATION_ORG_NAME     = "location_org_name";
    private static final String KEY_LOCATION_DEPARTMENT_NO= "location_department_no";
    public  static final String KEY_THEME_LIST            = "theme_list";

    static final int MAX_ATTACH = 6;

    /**
     * Adds the target-theme extra only for positive ids. A missing extra reads back as 0 in
     * processIntent, which means no target theme.
     */
    public static void launch(Activity activity, long themeId){
        Intent intent = new Intent(activity, AddClueActivity.class);
        if(themeId > 0){
            intent.putExtra(KEY_TARGET_THEME_ID, themeId);
        }
        activity.startActivity(intent);
    }

    /**
     * Upper bound on the summed size of all upload attachments, checked in upload: 5 * 1024 * 1024
     * = 5242880.
     */
    private static final int MAX_ATTACH_SIZE = 5 * 1024 * 1024;

    public File mCameraStorage;

    private double mLocationLon;
    private double mLocationLat;
    private String mLocationAddress;
    private String mLocationDepartmentNo;
    private long   mTargetThemeId;
    private String mLocationOrgName;

    /**
     * Placeholder theme with id 0, put first in the theme list when a location brings themes. Its
     * description is the default input hint.
     */
    private ThemeLabel mEmptyTheme;
    /**
     * Becomes true after the first text edit, so the edit analytics event fires at most once per
     * draft. It is saved and restored with the instance state.
     */
    private boolean mEditContent;
    private AudioRecordView mRecordView;
    private ImageView videoBtn;//相机按钮
    private ProgressBar mRecordProgressBar;
    private RecyclerView mThemeView;
    private RecyclerView mAttachView;
    private View mPublishView;
    private MessageProgressDialog mLoadingDialog;
    private boolean hasVideo = false;
    private View mRecordSource;
    private TextView mRecordTime;
    private View mRequiredField;
    private TextView mLocationView;
    private AddClueThemeAdapter mThemeAdapter;
    AddClueAttachAdapter mAttachAdapter;
    EditText mContent;
    ArrayList<String> mAttachList;
    ArrayList<ThemeLabel> mThemeList;
    PopupWindow mPublicWindow;
    boolean mPlayerRunning;
    File mRecorderFile;
    long mChooseThemeId;
    /**
     * Stamped with the current time each time a publish request starts. The uploader and the
     * callback receive the value captured at that moment.
     */
    long mRequestTime;
    /**
     * Length of the current recording in milliseconds. It scales the playback percentage in
     * getTimeString and is reset to 0 when the recording is deleted.
     */
    int mRecorderMillis;

    final Handler mHandler = new Handler();
    /**
     * Posted on mHandler in onResume. onPause clears every pending callback on that handler.
     */
    final Runnable mProgressChecker = new ProgressTicker(this);

    @Override
    public void afterTextChanged(Editable s) {
        if(!mEditContent){
            mEditContent = true;
            AnalyticsHelper.recordEvent(this, "EVENT_ADD_CLUE_EDIT_CONTENT");
        }
        updateRightButton();
    }

    /**
     * Switches between the recorder control and the playback row. A finished recording hides the
     * recorder and disables recording, so only one recording can exist. setProgress then refreshes
     * the time label and bar for the new state.
     */
    final void attachChange(){
        if(mRecorderFile != null){
            mRecordView.setRecordState(false);
            mRecordView.setVisibility(View.GONE);
            mRecordSource.setVisibility(View.VISIBLE);
        } else {
            mRecordView.setRecordState(true);
            mRecordView.setVisibility(View.VISIBLE);
            mRecordSource.setVisibility(View.GONE);
        }
        setProgress();
    }

    /**
     * The dialog is shown before the uploader starts. The uploader gets a new copy of mAttachList,
     * so later edits to the list do not change this upload. It also gets an empty UploadAttach
     * list and the request time captured here.
     */
    private void compressAttachAndUpload(String content, long theme, String department){
        showDialog();
        mRequestTime = System.currentTimeMillis();
        long requestTime = mRequestTime;
        ArrayList<UploadAttach> uploadAttaches = new ArrayList<>();
        ArrayList<String> attachList = new ArrayList<>();
        attachList.addAll(mAttachList);
        new ClueAttachUploader(this, uploadAttaches, attachList, requestTime, content, theme, department).start();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    final void dismissDialog(){
        if(mLoadingDialog != null && mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Returns null when StorageUtil reports the card unavailable or a directory cannot be created.
     * It throws when the name has no '/' or the storage state is read-only or unmounted. Missing
     * parent directories are created before the file itself.
     */
    public File creatNewFileInSdcard(String fileName)throws IOException {
        File file = null;
        // These strings equal Environment.MEDIA_MOUNTED_READ_ONLY and Environment.MEDIA_UNMOUNTED.
        boolean isRootReadonly = "mounted_ro".equals(Environment.getExternalStorageState());
        boolean isRootUnmounted = "unmounted".equals(Environment.getExternalStorageState());
        if (!StorageUtil.isSdCardAvailable()) {
            System.out.println("sdcard unavailiable");
            return file;
        }
        file = new File(fileName);
        if (!file.exists()) {
            String [] dirs = fileName.split("/");
            if (dirs.length == 1)
                throw new IOException("permission denied");
            String rootName = Environment.getExternalStorageDirectory().getPath();
            if (isRootReadonly || isRootUnmounted){
                throw new IOException("SdCard unmounted or read-only");
            } else {
                String nextDir = rootName;
                // Builds the parent path by skipping as many segments as the storage root has and
                // dropping the last segment. With root "/storage/emulated/0" (4 parts) and
                // "/storage/emulated/0/app/rec/a.amr" (7 parts), i runs 4..5 and gives
                // "/storage/emulated/0/app/rec".
                int rootDirLen = rootName.split("/").length;
                for (int i=rootDirLen ; i < dirs.length -1 ; i++ ) {
                    nextDir += "/"+dirs[i];
                }
                File dir =new File(nextDir);
                if(!dir.exists() && !dir.mkdirs()){
                    return null;
                }
                file = new File(fileName);
                if (!file.exists() && !file.createNewFile()) {
                    file = null;
                }
            }
        }
        return file;
    }

    /**
     * Turns a playback percentage into elapsed time of the recording. Example: 90000 ms at 50
     * percent is 45000 ms, shown as "00:45". Only values above one hour get an hours field.
     */
    private String getTimeString(int progress){
        long millis = (mRecorderMillis * progress) / 100;
        return (millis > 3600000) ?
                String.format("%02d:%02d:%02d", millis / 3600000, (millis % 3600000) / 60000, (millis % 60000) / 1000)
                : String.format("%02d:%02d", (millis % 3600000) / 60000, (millis % 60000) / 1000);
    }

    private void initActionBar() {
        // The title carries a down arrow and opens the publish popup when tapped.
        mActionBarHost.getTitleView().setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_down_white, 0);
        mActionBarHost.getTitleView().setOnClickListener(new TitleClickListener(this));
        mActionBarHost.getLeftBtn().findViewById(R.id.left_icon).setVisibility(View.GONE);
        mActionBarHost.setLeftText(getString(R.string.cancel));
        // The publish item's view is kept so updateRightButton can toggle its selected state.
        ActionBarItem publicItem = new ActionBarItem(getString(R.string.publish), 0, new PublishClueClickListener(this));
        mPublishView = mActionBarHost.addItem(publicItem);
    }

    private void initEmptyTheme() {
        mEmptyTheme = new ThemeLabel();
        mEmptyTheme.id = 0;
        mEmptyTheme.isHot = -1;
        mEmptyTheme.name = getString(R.string.theme_empty);
        mEmptyTheme.description = getString(R.string.clue_input_content_hint);
    }

    /**
     * The popup is built once, the first time the title is tapped, and reused after that. It fills
     * the screen with a translucent background, drops below the top bar, and sends clicks on its
     * root view and menu items to onClick.
     */
    final void onTitleClick(){
        if(mPublicWindow == null){
            mPublicWindow = new PopupWindow(AddClueActivity.this);
            View view = LayoutInflater.from(AddClueActivity.this).inflate(R.layout.dialog_menu_bottom_publish, null);
            view.setOnClickListener(AddClueActivity.this);
            view.findViewById(R.id.add_clue).setOnClickListener(this);
            view.findViewById(R.id.add_topic).setOnClickListener(this);
            view.findViewById(R.id.cancel).setOnClickListener(this);
            mPublicWindow.setContentView(view);
            mPublicWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            mPublicWindow.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            mPublicWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.translucent)));
            mPublicWindow.setOutsideTouchable(true);
            mPublicWindow.setTouchInterceptor(new AddClueTouchListener(this));
        }
        mPublicWindow.showAsDropDown(mActionBarHost.getTopBar());
    }

    private void initRecordView(){
        mRecordSource = findViewById(R.id.record_source);
        mRecordTime = findViewById(R.id.record_time);
        mRecordProgressBar = findViewById(R.id.record_progressbar);
        mRecordView = findViewById(R.id.record);
        mRecordSource.setOnClickListener(this);
        mRecordView.setOnClickListener(this);
        findViewById(R.id.record_delete).setOnClickListener(this);

        // AddClueRecordListener receives the result when a recording ends.
        mRecordView.setonAudioFinishRecorderListener(new AddClueRecordListener(this));
    }

    /**
     * Reads the address, coordinates, department number and org name returned by the location
     * picker. The theme list is always cleared. It is refilled only when the result carries a
     * non-empty theme list, with mEmptyTheme at index 0.
     */
    private void onChooseLoacationResult(Intent data) {
        mLocationAddress = data.getStringExtra("tag_location");
        mLocationLon = data.getDoubleExtra("tag_longitude", 0);
        mLocationLat = data.getDoubleExtra("tag_latitude", 0);
        mLocationDepartmentNo = data.getStringExtra("tag_department_no");
        mLocationOrgName = data.getStringExtra("tag_org_name");
        mThemeList.clear();
        if (data.getExtras().containsKey("tag_theme_list")) {
            ArrayList<ThemeLabel> themeList = data.getParcelableArrayListExtra("tag_theme_list");
            if (!ListUtils.isEmpty(themeList)) {
                mThemeList.add(0, mEmptyTheme);
                mThemeList.addAll(themeList);
            }
        }
        // A target theme from the launch intent is applied once and then reset to 0. Later
        // location picks keep the user's current choice, or fall back to 0 if that theme is not in
        // the new list.
        if(mTargetThemeId > 0){
            setThemeById(mTargetThemeId);
            mTargetThemeId = 0;
        } else {
            setThemeById(mChooseThemeId);
        }
        updateLocationView();
        // Warns when the picked location belongs to a department other than the app's selected
        // area. The org name is put into the message.
        if (!TextUtils.isEmpty(mLocationDepartmentNo) && !mLocationDepartmentNo.equals(App.getInstance().getSelectedArea().departmentNo)) {
            ToastUtils.showToast(this, String.format(getString(R.string.clue_adding_format), mLocationOrgName));
        }
    }

    /**
     * On a fresh start only the target theme comes from the intent. On recreation every field
     * comes from the saved bundle instead. Both lists default to empty because onSaveInstanceState
     * omits them when empty.
     */
    private void processIntent(Intent intent, Bundle savedInstanceState) {
        if(savedInstanceState != null){
            mChooseThemeId = savedInstanceState.getLong(KEY_CHOOSE_THEME_ID, 0);
            mTargetThemeId = savedInstanceState.getLong(KEY_TARGET_THEME_ID, 0);
            mThemeList = savedInstanceState.getParcelableArrayList(KEY_THEME_LIST);
            mAttachList = (ArrayList<String>) savedInstanceState.getSerializable(KEY_PHOTO_LIST);
            mRecorderFile = (File) savedInstanceState.getSerializable(KEY_RECORD_FILE);
            mRecorderMillis = savedInstanceState.getInt(KEY_RECORD_MILLIS);
            // Location fields are restored together, only when an address was saved, matching the
            // condition used when saving.
            if(savedInstanceState.containsKey(KEY_LOCATION_ADDRESS)){
                mLocationAddress = savedInstanceState.getString(KEY_LOCATION_ADDRESS);
                mLocationLon = savedInstanceState.getDouble(KEY_LOCATION_LON, 0);
                mLocationLat = savedInstanceState.getDouble(KEY_LOCATION_LAT, 0);
                mLocationDepartmentNo = savedInstanceState.getString(KEY_LOCATION_DEPARTMENT_NO);
                mLocationOrgName = savedInstanceState.getString(KEY_LOCATION_ORG_NAME);
            }
            mEditContent = savedInstanceState.getBoolean(KEY_EDIT_CONTENT);
        } else {
            mTargetThemeId = intent.getLongExtra(KEY_TARGET_THEME_ID, 0);
        }
        if(mThemeList == null){
            mThemeList = new ArrayList<>();
        }
        if(mAttachList == null){
            mAttachList = new ArrayList<>();
        }
    }

    /**
     * Checks run in order: non-blank text, a chosen location, login, network. Only the first
     * failing check reports. When checkLogin returns false, nothing more happens here.
     */
    final void publishClue() {
        String content = mContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            toastIfResumed(R.string.content_empty);
        } else if(TextUtils.isEmpty(mLocationAddress)) {
            toastIfResumed(R.string.choose_location_empty);
        } else if(!user.checkLogin(AddClueActivity.this)){

        } else if(!NetworkUtils.isNetworkAvailable(this)) {
            toastIfResumed(R.string.errcode_network_unavailable);
        } else if(ListUtils.isEmpty(mAttachList) && mRecorderFile == null) {
            AnalyticsHelper.recordEvent(AddClueActivity.this, "EVENT_ADD_CLUE_UPLOAD");
            upload(TextNormalizer.normalizeNewlines(content), mChooseThemeId, mLocationDepartmentNo, null);
        } else {
            AnalyticsHelper.recordEvent(AddClueActivity.this, "EVENT_ADD_CLUE_UPLOAD");
            compressAttachAndUpload(TextNormalizer.normalizeNewlines(content), mChooseThemeId, mLocationDepartmentNo);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.record_source:
                // mPlayerRunning is changed before attachChange, so setProgress inside it reads
                // the new state. The completion and failure callbacks are this activity.
                if(mPlayerRunning){
                    mPlayerRunning = false;
                    attachChange();
                    AudioPlayer.stop();
                } else {
                    mPlayerRunning = true;
                    attachChange();
                    AudioPlayer.play(this, mRecorderFile.getAbsolutePath(), this,this);
                }
                break;
            case R.id.record_delete:
                // Playback stops before the file reference is dropped. Clearing the file and its
                // length brings the recorder back through attachChange.
                if(mPlayerRunning){
                    mPlayerRunning = false;
                    AudioPlayer.stop();
                }
                mRecorderFile = null;
                mRecorderMillis = 0;
                attachChange();
                break;
            case R.id.record:
                if(mRecorderFile != null){
                    toastIfResumed(R.string.errcode_attach_had_record);
                } else {
                    toastIfResumed(R.string.record_pressed_start);
                }
                break;
            case R.id.choose_location:
                AnalyticsHelper.recordEvent(AddClueActivity.this, "EVENT_ADD_CLUE_CHOOSE_ADDRESS");
                Intent intent = new Intent(this, ChooseLocationActivity.class);
                // Request code 1 routes the result to onChooseLoacationResult.
                startActivityForResult(intent, 1);
                break;
            case R.id.menu_publish:
            case R.id.add_clue:
                mPublicWindow.dismiss();
                break;
            case R.id.add_topic:
                mPublicWindow.dismiss();
                // Opens the topic composer with 0 and closes this screen, discarding the draft.
                AddTopicActivity.launch(AddClueActivity.this,0);
                finish();
                break;

            case R.id.cancel:
                mPublicWindow.dismiss();
                break;

        }
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        mPlayerRunning = false;
        attachChange();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any cancelled or failed result is ignored, whatever its request code.
        if(resultCode != RESULT_OK){
            return;
        }
        if(requestCode == 0){
            // Code 0 appends the path of each picked Photo, and code 3 appends one video path.
            // Neither branch checks the attachment count.
            for (Photo media : (ArrayList<Photo>) data.getSerializableExtra("photo_list")) {
                mAttachList.add(media.path);
            }
            mAttachAdapter.notifyDataSetChanged();
        } else if(requestCode == 1){
            onChooseLoacationResult(data);
        } else if(requestCode == 3){
            String path=data.getStringExtra("videoPath");
            mAttachList.add(path);
            mAttachAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_clue);
        setTitle(R.string.clue);
        // State must be restored before the views are built, because setThemeById and the adapters
        // read mThemeList and mChooseThemeId.
        processIntent(getIntent(), savedInstanceState);
        initEmptyTheme();
        initActionBar();
        initRecordView();
        mThemeView = findViewById(R.id.recyclerviwe_theme);
        mThemeAdapter = new AddClueThemeAdapter(this);
        mThemeView.setLayoutManager(new AutoGridLayoutManager(this, 4));
        mThemeView.setAdapter(mThemeAdapter);
        mAttachView = findViewById(R.id.recyclerviwe_attach);
        mAttachAdapter = new AddClueAttachAdapter(this);
        mAttachView.setLayoutManager(new AutoGridLayoutManager(this, 3));
        mAttachView.setAdapter(mAttachAdapter);
        mContent = findViewById(R.id.content);
        mLocationView = findViewById(R.id.choose_location);
        mRequiredField = findViewById(R.id.required_field);
        mLocationView.setOnClickListener(this);
        // Applies the restored theme choice. The text watcher is added after this, so restoring
        // the state does not count as a user edit.
        setThemeById(mChooseThemeId);mContent.addTextChangedListener(this);
        videoBtn = findViewById(R.id.video);
        videoBtn.setOnClickListener(new AddClueVideoClickListener(this));
        videoBtn.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a showing progress dialog before the window goes away and stops any playback.
        dismissDialog();
        AudioPlayer.stop();
    }

    @Override
    public void onFail() {
        mPlayerRunning = false;
        attachChange();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing all callbacks stops the progress ticker while paused. Playback is stopped and
        // flagged off, so resuming shows an idle playback row.
        mHandler.removeCallbacksAndMessages(null);
        mPlayerRunning = false;
        AudioPlayer.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Views are refreshed from the fields, which may have been restored or changed by an
        // activity result while paused.
        updateLocationView();
        attachChange();
        videoChange();
        mHandler.post(mProgressChecker);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(KEY_CHOOSE_THEME_ID, mChooseThemeId);
        outState.putLong(KEY_TARGET_THEME_ID, mTargetThemeId);
        // Empty lists, a missing recording and an empty address are not written. processIntent
        // restores matching defaults for them.
        if(!ListUtils.isEmpty(mAttachList)){
            outState.putSerializable(KEY_PHOTO_LIST, mAttachList);
        }
        if(!ListUtils.isEmpty(mThemeList)) {
            outState.putParcelableArrayList(KEY_THEME_LIST, mThemeList);
        }
        if(mRecorderFile != null){
            outState.putSerializable(KEY_RECORD_FILE, mRecorderFile);
            outState.putInt(KEY_RECORD_MILLIS, mRecorderMillis);
        }
        if(!TextUtils.isEmpty(mLocationAddress)){
            outState.putString(KEY_LOCATION_ADDRESS, mLocationAddress);
            outState.putDouble(KEY_LOCATION_LON, mLocationLon);
            outState.putDouble(KEY_LOCATION_LAT, mLocationLat);
            outState.putString(KEY_LOCATION_DEPARTMENT_NO, mLocationDepartmentNo);
            outState.putString(KEY_LOCATION_ORG_NAME, mLocationOrgName);
        }
        outState.putBoolean(KEY_EDIT_CONTENT, mEditContent);
    }

    /**
     * Returns the player position, or 0 when the playback row is hidden or nothing plays. Example:
     * position 3000 of 12000 ms gives 25 percent. A position at or past the end shows 100, and an
     * unknown duration shows 0.
     */
    final int setProgress(){
        int position = 0;
        if(mRecordSource != null && mRecordSource.getVisibility() == View.VISIBLE){
            if(mPlayerRunning){
                position = AudioPlayer.getCurrentPosition();
                int duration = AudioPlayer.getDuration();
                int percent = 0;
                if(duration > 0){
                    if(position < duration){
                        percent = (position * 100) / duration;
                    } else {
                        percent = 100;
                    }
                }
                mRecordTime.setText(getTimeString(percent));
                mRecordProgressBar.setProgress(percent);
            } else {
                mRecordProgressBar.setProgress(0);
                mRecordTime.setText(getTimeString(0));
            }
        }
        return position;
    }

    /**
     * Selects the theme whose id matches and uses its description as the input hint. Example: with
     * themes [id 0, id 5], id 5 is chosen. Id 7 falls back to 0 and leaves the hint as it was.
     */
    private void setThemeById(long theme){
        if(!ListUtils.isEmpty(mThemeList)){
            for (ThemeLabel label : mThemeList){
                if(label.id == theme){
                    mChooseThemeId = theme;
                    mContent.setHint(label.description);
                    mThemeAdapter.notifyDataSetChanged();
                    return;
                }
            }
            mChooseThemeId = 0;
            mThemeAdapter.notifyDataSetChanged();
        } else {
            mChooseThemeId = 0;
            mThemeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The dialog is created once and then reused. Back can cancel it, which calls
     * AddClueCancelListener, but touches outside it do not.
     */
    private void showDialog() {
        if(mLoadingDialog == null){
            mLoadingDialog = new MessageProgressDialog(this);
            mLoadingDialog.setCanceledOnTouchOutside(false);
            mLoadingDialog.setCancelable(true);
            mLoadingDialog.setOnCancelListener(new AddClueCancelListener(this));
        }
        mLoadingDialog.show();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * An empty address shows the hint icon and the required marker. A non-empty address shows the
     * address text instead.
     */
    private void updateLocationView(){
        if (TextUtils.isEmpty(mLocationAddress)) {
            mLocationView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_location_hint, 0, 0, 0);
            mRequiredField.setVisibility(View.VISIBLE);
        } else {
            mLocationView.setText(mLocationAddress);
            mLocationView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_location, 0, 0, 0);
            mRequiredField.setVisibility(View.GONE);
        }
        updateRightButton();
    }

    /**
     * The publish item is selected while the location is missing or the text is blank, and is
     * unselected only when both are present.
     */
    private void updateRightButton() {
        if (TextUtils.isEmpty(mLocationAddress)) {
            mPublishView.setSelected(true);
        } else {
            if (mContent.getText().toString().trim().length() > 0) {
                mPublishView.setSelected(false);
            } else {
                mPublishView.setSelected(true);
            }
        }
    }

    /**
     * A null attachments list skips the checks. A null entry reports its number and stops: index+1
     * without a recording, index with one. Example: a failure at index 2 reports 3 or 2.
     */
    final void upload(String content, long typeId, String selectDepartmentNo, ArrayList<UploadAttach> attaches) {
        if(attaches != null){
            long totalAttachSize = 0;
            for(int index=0; index<attaches.size(); index++){
                if(attaches.get(index) == null){
                    if(mRecorderFile == null){
                        toastIfResumed(getString(R.string.errcode_compress_image, index+1));
                        return;
                    } else {
                        toastIfResumed(getString(R.string.errcode_compress_image, index));
                        return;
                    }
                } else {
                    totalAttachSize += attaches.get(index).size;
                }
            }
            // Sizes are summed across all entries first, so several small attachments can still
            // together exceed 5242880 and stop the upload.
            if(totalAttachSize > MAX_ATTACH_SIZE){
                toastIfResumed(R.string.errcode_attach_overflowwer);
                return;
            }
        }
        mRequestTime = System.currentTimeMillis();
        long requestTime = mRequestTime;
        // The raw longitude and latitude and the converted Gps values are both sent. The callback
        // gets the request time, department number and theme id.
        Gps gps = CoordinateConverter.bd09ToWgs84(mLocationLat, mLocationLon);
        ClueApi.addInformation(this, content, mLocationAddress, mLocationLon, mLocationLat,
                gps.getWgLon(), gps.getWgLat(), typeId, attaches, new AddClueCallback(this, requestTime, selectDepartmentNo, typeId));
    }

    final void videoChange(){
       // Sets hasVideo when any path contains "mp4". With no attachments the button would be
       // shown, and the line after the branches still hides it.
       if(mAttachList==null||mAttachList.size()==0){
           videoBtn.setVisibility(View.VISIBLE);
       }else {

           for (String temp:mAttachList
               ) {
               if(temp.contains("mp4")){
                    hasVideo=true;
                   videoBtn.setVisibility(View.GONE);
                    break;
               }else {
                   hasVideo=false;
                   videoBtn.setVisibility(View.VISIBLE);
               }
           }
       }
        videoBtn.setVisibility(View.GONE);//去除视频的功能
    }
}
