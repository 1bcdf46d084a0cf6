/*
 * Runs the app's main screen: four bottom tabs, each backed by a fragment that is created on first
 * use and then hidden or shown, plus a publish button whose icon and target depend on the square
 * tab's type. Every tab change, whether from a tap, an incoming intent or a ChangeTabEvent, goes
 * through changeTab. changeTab resolves the tag to an index, lets switchContent swap fragments and
 * record mContent and mPosition, then lets changePage update the tab views and publish icon from
 * mPosition. Those two fields are saved and restored across recreation. On resume it also shows
 * the first-use tutorial and, when needed, a street selection dialog.
 */
package com.aldelin.linkage.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.AnalyticsHelper;
import com.aldelin.linkage.App;
import com.aldelin.linkage.dialog.AlertDialogBuilder;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.MobileUpdate;
import com.aldelin.linkage.event.ChangeTabEvent;
import com.aldelin.linkage.config.AppSettings;
import com.aldelin.linkage.ui.fragment.MainFragment;
import com.aldelin.linkage.ui.fragment.NoticeFragment;
import com.aldelin.linkage.ui.fragment.PersonalFragment;
import com.aldelin.linkage.ui.fragment.SquareFragment;
import com.aldelin.linkage.widget.AppUpdateDialog;
import com.aldelin.mobilelibrary.util.NetworkUtils;
import com.aldelin.mobilelibrary.util.StorageUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends com.aldelin.linkage.ui.activity.BaseActivity implements DialogInterface.OnClickListener,
        View.OnClickListener {
    /**
     * Saved-state key for the shown fragment; POSITION below holds its tab index.
     */
    private static final String CONTENT = "content";

    private static final String POSITION = "position";

    /**
     * Window in milliseconds within which a second back press closes the screen.
     */
    private static final int MAIN_BACK_TIME = 2 * 1000;

    /**
     * Intent extra naming the tab to open; its value is matched against TAGS.
     */
    public static final String KEY_TARGET_TAG = "target";

    public static final String TAB_MAIN = "tab_main";

    public static final String TAB_SQUARE = "tab_square";

    public static final String TAB_NOTICE = "tab_notice";

    public static final String TAB_PERSONAL = "tab_personal";

    /**
     * Index i of TAGS pairs with CLASSES[i]. The tag is also the fragment manager tag and the
     * mRadioButtons key, so these must stay in the same order.
     */
    public final String[] TAGS = new String[]{TAB_MAIN, TAB_SQUARE, TAB_NOTICE, TAB_PERSONAL};

    public final Class<?>[] CLASSES = new Class<?>[]{
            MainFragment.class,
            SquareFragment.class,
            NoticeFragment.class,
            PersonalFragment.class
    };

    /**
     * Time of the last back press that showed the exit toast; 0 makes the first press always show
     * it.
     */
    private long exitTime = 0;

    /**
     * Fragment currently visible in content_frame; it is hidden on the next switch.
     */
    private Fragment mContent;

    private HashMap<String, TextView> mRadioButtons;

    private View mTutorial;

    private ImageView mPublishView;

    /**
     * Index into TAGS of the shown tab; -1 until the first switch, restored from saved state.
     */
    private int mPosition = -1;

    /**
     * 默认 -1 线索；1 代表话题
     */
    private int squareType = -1;

    /**
     * Marks only the tab at position as selected and picks the publish icon. A negative position
     * falls back to mPosition when positive, else 0. For example, an unknown tag makes changeTab
     * pass -1, and with mPosition 2 the notice tab stays selected.
     */
    private void changePage(int position) {
        if (position < 0) {
            position = mPosition > 0 ? mPosition : 0;
        }
        mPosition = position;
        String tag = TAGS[position];
        mRadioButtons.get(tag).setSelected(true);
        mRadioButtons.get(tag).invalidate();

        // Clears the selection on every other tab, so exactly one appears selected.
        for (int i = 0; i < TAGS.length; i++) {
            if (i == position) {
                continue;
            }
            mRadioButtons.get(TAGS[i]).setSelected(false);
            mRadioButtons.get(TAGS[i]).invalidate();
        }
        // The square tab with squareType 1 shows the topic icon; any other tab or type shows the
        // information icon.
        if (TAGS[mPosition] == TAB_SQUARE && this.squareType == 1) {
            mPublishView.setImageResource(R.drawable.btn_edit_topic);
        } else {
            mPublishView.setImageResource(R.drawable.btn_edit_information);
        }
    }

    private void changeTab(String tabId) {
        changeTab(tabId, null);
    }

    /**
     * Resolves tabId to its TAGS index, or -1 when unmatched. switchContent runs first because
     * changePage falls back to mPosition, which switchContent sets.
     */
    private void changeTab(String tabId, Bundle args) {
        int position = -1;
        for (int i = 0; i < TAGS.length; i++) {
            if (TAGS[i].equals(tabId)) {
                position = i;
                break;
            }
        }
        switchContent(position, args);
        changePage(position);
    }

    /**
     * Asks the server for the latest version only when online; the callback is given this
     * activity.
     */
    private void checkAppNewVersion() {
        if (NetworkUtils.isConnected(this)) {
            ClueApi.getAppVersion(null, 1L, new UpdateCheckCallback(this));
        }
    }

    /**
     * android 6.0权限申请
     */
    private void initLocation() {
        // Runtime grants exist only from API 23, and the request is skipped when all three
        // permissions are already granted. Request code 2 equals LOGINLOCATION, which
        // onRequestPermissionsResult checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                //弹出对话框询问用户是否允许该权限,结果回调onRequestPermissionsResult方法
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
                        , Manifest.permission.READ_PHONE_STATE}, 2);
            }
        }
    }

    /**
     * The tab choice falls back in order: the intent's target extra, the currently shown tab, then
     * the main tab. All extras, including the target key, are copied into a new Bundle and passed
     * on as fragment arguments.
     */
    private void processIntent(Intent intent) {
        String targetTag = intent.getStringExtra(KEY_TARGET_TAG);
        if (targetTag == null && mPosition >= 0 && mPosition < TAGS.length) {
            targetTag = TAGS[mPosition];
        }
        if (targetTag == null) {
            targetTag = TAB_MAIN;
        }
        if (intent.getExtras() == null) {
            changeTab(targetTag, null);
        } else {
            changeTab(targetTag, new Bundle(intent.getExtras()));
        }
    }

    /**
     * 显示首次使用教程
     */
    private void showTutorial() {
        // Looked up once, then reused on later resumes.
        if (mTutorial == null) {
            mTutorial = findViewById(R.id.tutorial_publish_case);
        }

        // The flag is set when the overlay is tapped, so the overlay shows on every resume until
        // the first tap.
        if (!AppSettings.isPublishTutorialShown()) {
            mTutorial.setVisibility(View.VISIBLE);
            mTutorial.setOnClickListener(this);
        } else {
            mTutorial.setVisibility(View.GONE);
        }
    }

    private String updateUrl;

    private Dialog mOrganizationDialog;

    /**
     * 应用更新弹出框
     */
    final void showUpdateDialog(MobileUpdate appUpdateBean) {
        // Stored even when no update is offered, because onRequestPermissionsResult reads it for
        // the UPDATE request. Update type 0 shows nothing, and any other value builds the dialog.
        updateUrl = appUpdateBean.url;
        if (appUpdateBean.getUpdateType() == 0) {//不更新
        } else {
            View updateView = LayoutInflater.from(this).inflate(R.layout.dialog_update, null);
            ((TextView) updateView.findViewById(R.id.update_version))
                    .setText(appUpdateBean.version);
            ((TextView) updateView.findViewById(R.id.update_information))
                    .setText(appUpdateBean.information);

            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            builder.setView(updateView);
            builder.setPositiveButton(R.string.update_do_update, new UpdateDownloadClickListener(this, appUpdateBean));
            builder.setNegativeButton(R.string.update_next_update, null);
            builder.create().show();
        }
    }

    /**
     * Shown on each resume for a logged-in user with no street department number, unless the
     * earlier dialog is still showing, which prevents stacking. It cannot be cancelled or closed
     * by touching outside, so its neutral button, handled by onClick(DialogInterface, int), is the
     * way out.
     */
    private void showUpdateOrganizationDialog() {
        if (user.isLogin() && TextUtils.isEmpty(user.getStreetdepartmentNo())
                && (mOrganizationDialog == null || !mOrganizationDialog.isShowing())) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this);
            builder.setMessage(R.string.dialog_select_street);
            builder.setNeutralButton(R.string.select, this);
            builder.setCancelable(false);
            builder.setCanceledOnTouchOutside(false);
            mOrganizationDialog = builder.create();
            mOrganizationDialog.show();
        }
    }

    /**
     * Swaps fragments only when position is a valid index different from mPosition. Re-selecting
     * the shown square tab instead pushes args into the current fragment.
     */
    private void switchContent(int position, Bundle args) {
        if (mPosition != position && position >= 0 && position < CLASSES.length) {
            Fragment to = getSupportFragmentManager().findFragmentByTag(TAGS[position]);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (mContent != null) {
                transaction.hide(mContent);
            }

            if (to == null) {
                // A new fragment gets args nested under the "arg" key; without args it gets no
                // arguments bundle at all.
                to = Fragment.instantiate(this, CLASSES[position].getName());
                if (args != null) {
                    Bundle newArgs = new Bundle();
                    newArgs.putBundle("arg", args);
                    to.setArguments(newArgs);
                }
                transaction.add(R.id.content_frame, to, TAGS[position]);
            } else {
                // For an existing fragment, its "arg" entry is replaced, which only takes effect
                // if the fragment was created with arguments.
                updateArgument(to, "arg", args);
                transaction.show(to);
            }
            mContent = to;
            mPosition = position;
            transaction.commit();
            // Runs the commit at once so the added fragment can be found by tag on the next switch
            // rather than instantiated again.
            getSupportFragmentManager().executePendingTransactions();
        } else if (TAGS[mPosition] == TAB_SQUARE) {
            updateArgument(mContent, "arg", args);
        }
    }

    /**
     * Does nothing if any input is null. The existing arguments bundle is edited in place, so a
     * fragment created without one never receives later args. A resumed fragment then has onResume
     * called again directly.
     */
    private void updateArgument(Fragment fragment, String key, Bundle args) {
        if (fragment != null && key != null && args != null) {
            if (fragment.getArguments() != null) {
                fragment.getArguments().putBundle(key, args);
            }
            if (fragment.isResumed()) {
                fragment.onResume();
            }
        }
    }

    /**
     * Refreshes the logged-in user's record when online; the callback receives the requested id.
     */
    private void updateUserInformation() {
        if (user.isLogin() && NetworkUtils.isConnected(this)) {
            String id = user.getId();
            ClueApi.getUserById(null, id, new UserInfoRefreshCallback(this, id));
        }
    }

    /**
     * Same value as the literal request code used in initLocation.
     */
    public static final int LOGINLOCATION = 2;

    public static final int UPDATE = 17;

    /**
     * Records the square list type and refreshes the publish icon by the same rule as changePage.
     * Only 1, and only while the square tab is shown, selects the topic icon.
     */
    public void changeSquareType(int type) {
        squareType = type;
        if (TAGS[mPosition] == TAB_SQUARE && this.squareType == 1) {
            mPublishView.setImageResource(R.drawable.btn_edit_topic);
        } else {
            mPublishView.setImageResource(R.drawable.btn_edit_information);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The current tab's fragment sees results before the base handling.
        if (mContent != null) {
            mContent.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // In this file only the street dialog uses this listener, so its button opens the
        // organization update screen.
        startActivity(new Intent(this, UpdateOrganizationActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_main:
                AnalyticsHelper.recordEvent(this, "EVENT_BOTTOM_BAR_HOME");
                changeTab(TAB_MAIN);
                break;

            case R.id.tab_information:
                AnalyticsHelper.recordEvent(this, "EVENT_BOTTOM_BAR_SQUARE");
                // The square tab passes an empty Bundle so that tapping it while it is shown still
                // reaches updateArgument; the other tabs pass null.
                changeTab(TAB_SQUARE, new Bundle());
                break;

            case R.id.tab_notice:
                AnalyticsHelper.recordEvent(this, "EVENT_BOTTOM_BAR_NOTICE");
                changeTab(TAB_NOTICE);
                break;

            case R.id.tab_personal:
                AnalyticsHelper.recordEvent(this, "EVENT_BOTTOM_BAR_PERSONAL");
                changeTab(TAB_PERSONAL);
                break;

            case R.id.edit_information:
                // Topic mode, meaning the square tab with squareType 1, publishes a topic; every
                // other state publishes a clue.
                if (TAGS[mPosition] == TAB_SQUARE && this.squareType == 1) {
                    // 埋点统计
                    AnalyticsHelper.recordEvent(this, "EVENT_BOTTOM_BAR_ADD_TOPIC");
                    AddTopicActivity.launch(this, 0L);
                } else {
                    AnalyticsHelper.recordEvent(this, "EVENT_BOTTOM_BAR_ADD_CLUE");
                    AddClueActivity.launch(this, 0L);
                }
                break;
            case R.id.tutorial_publish_case:
                // Persisted so showTutorial keeps the overlay hidden on later resumes.
                AppSettings.setPublishTutorialShown();
                v.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        App.getInstance().loadAreaFromUser();

        // If the shown fragment is recovered, its index is restored and the target extra dropped,
        // so processIntent reselects the restored tab. Example: recreated on notice (2),
        // processIntent falls back to TAGS[2], switchContent sees the same position and skips, and
        // changePage reselects notice.
        if (savedInstanceState != null) {
            mContent = getSupportFragmentManager().getFragment(savedInstanceState, CONTENT);
            if (mContent != null) {
                mPosition = savedInstanceState.getInt(POSITION);
                getIntent().removeExtra(KEY_TARGET_TAG);
            }
        } else {
            // Network checks run only on a fresh start, not on recreation.
            checkAppNewVersion();

            updateUserInformation();
        }

        setContentView(R.layout.activity_main);
        multiFragment();

        // Tab views are keyed by the same strings as TAGS, which changePage relies on.
        mRadioButtons = new HashMap<>();
        mPublishView = findViewById(R.id.edit_information);
        TextView tabMain = findViewById(R.id.tab_main);
        TextView tabSquare = findViewById(R.id.tab_information);
        TextView tabNotice = findViewById(R.id.tab_notice);
        TextView tabPersonal = findViewById(R.id.tab_personal);
        mRadioButtons.put(TAB_MAIN, tabMain);
        mRadioButtons.put(TAB_SQUARE, tabSquare);
        mRadioButtons.put(TAB_NOTICE, tabNotice);
        mRadioButtons.put(TAB_PERSONAL, tabPersonal);

        tabMain.setOnClickListener(this);
        tabSquare.setOnClickListener(this);
        tabNotice.setOnClickListener(this);
        tabPersonal.setOnClickListener(this);
        mPublishView.setOnClickListener(this);

        // processIntent needs mRadioButtons and mPublishView, so it must follow the view setup
        // above.
        processIntent(getIntent());

        //申请授权
        initLocation();
    }

    @Subscribe
    public void onEventMainThread(ChangeTabEvent event) {
        // Tab changes requested through the event bus take the same path as taps and intents.
        changeTab(event.getTabTag(), event.getArgs());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a press at 10,000 ms shows the toast, a second at 11,500 (1,500 later)
        // finishes, and one at 12,500 (2,500 later) would show the toast again and restart the
        // window. The back key is consumed either way.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > MAIN_BACK_TIME) {
                Toast.makeText(
                        getApplicationContext(),
                        getString(R.string.repeat_exit),
                        Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A relaunch carrying a new target switches tabs in the already running screen.
        processIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case LOGINLOCATION:
                if (grantResults.length >= 3 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    //授权成功
                }
                break;
            case UPDATE:
                // Needs at least two results, both granted, and a stored updateUrl. The download
                // dialog writes into a temp update directory from StorageUtil, and any denial
                // shows a long toast.
                if (grantResults.length >= 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    if (updateUrl != null)
                        new AppUpdateDialog(this, updateUrl, StorageUtil.getDirectory("linkage/temp/update", this).getAbsolutePath()).show();
                } else {
                    Toast.makeText(this, "对不起你没有同意该权限", Toast.LENGTH_LONG).show();
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        // Dismissed before destruction so the dialog does not outlive its window.
        if (mOrganizationDialog != null && mOrganizationDialog.isShowing()) {
            mOrganizationDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tab selection is redrawn from mPosition on each resume, after the tutorial check and
        // before the street dialog.
        showTutorial();
        changePage(mPosition);
        showUpdateOrganizationDialog();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are read back in onCreate.
        outState.putInt(POSITION, mPosition);
        getSupportFragmentManager().putFragment(outState, CONTENT, mContent);
    }
}
