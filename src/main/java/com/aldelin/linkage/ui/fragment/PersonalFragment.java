/*
 * Builds the personal page: avatar, nickname, certification and write-off entries, a sign-in
 * button, and the user's score and rank for the selected department. onResume redraws the user
 * section, the sign text and the score section. Points and sign-status requests go out only when
 * the network is available, the user is logged in and ExpiryChecker reports the matching timestamp
 * expired. mScore, mRank, mDepartmentNo and mUserId form a cache that updateScoreView drops when
 * the department or user changes and that ScoreChangedEvent overwrites. startAnimation plays
 * floating award texts whose ends post a ScoreIncrementRunnable, and clicks on the page's entries
 * go through onClick, where most targets first require login.
 */
package com.aldelin.linkage.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.event.RefreshEvent;
import com.aldelin.linkage.event.ScoreChangedEvent;
import com.aldelin.linkage.ui.activity.AboutActivity;
import com.aldelin.linkage.ui.activity.FeedbackActivity;
import com.aldelin.linkage.ui.activity.InviteFriendsActivity;
import com.aldelin.linkage.ui.activity.MyCommentActivity;
import com.aldelin.linkage.ui.activity.MyConcernActivity;
import com.aldelin.linkage.ui.activity.MyPublishActivity;
import com.aldelin.linkage.ui.activity.PersonalInformationActivity;
import com.aldelin.linkage.ui.activity.RankListActivity;
import com.aldelin.linkage.ui.activity.ScoreMallListActivity;
import com.aldelin.linkage.ui.activity.SetUrlActivity;
import com.aldelin.linkage.ui.activity.UserSignInActivity;
import com.aldelin.linkage.ui.activity.WriteOffActivity;
import com.aldelin.linkage.util.ExpiryChecker;
import com.aldelin.linkage.widget.ActionBarItem;
import com.aldelin.linkage.widget.RemoteImageView;
import com.aldelin.mobilelibrary.util.NetworkUtils;
import com.aldelin.photopicker.PhotoPreviewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PersonalFragment extends ActionBarFragment implements View.OnClickListener {

    private View mUserLayout;
    private RemoteImageView mUserImage;
    private ImageView mUserAuthentication;
    private TextView mUserNick;
    TextView mUserSign;
    private TextView mScoreView;
    private TextView mRankView;
    private View mScoreLayout;
    private View mRankLayout;
    /**
     * Start times of the last sign-status and points requests, checked with
     * ExpiryChecker.isExpired so a request is not repeated on every resume; updateScoreView sets
     * mRequestTime back to 0 when it drops its cache.
     */
    long mRequestSignTime;
    long mRequestTime;
    /**
     * Cached score and rank for mDepartmentNo and mUserId; while the cache matches, a rank above 0
     * is what updateScoreView treats as having a ranking.
     */
    int mScore;
    int mRank;
    /**
     * Id of the user known to have signed in; updateSignView clears it for any other user,
     * userSingIn sends no request while it matches, and startAnimation runs only for it.
     */
    String mSignUserId;
    private View mArrow;
    /**
     * User the cached score belongs to, compared in updateScoreView.
     */
    String mUserId;
    private View mAauthenticationLayout;
    private View writeOffLayout;
    private TextView mAnimationView1;
    private TextView mAnimationView2;
    /**
     * Department used by the cached score and by the sign-in requests; also updated when no area
     * is selected.
     */
    String mDepartmentNo;

    /**
     * Returns without a request when offline or logged out. The timestamp is taken before the
     * call, so a second resume inside the expiry window sends no new request even while this one
     * is still pending.
     */
    private void getPoints(String userId) {
        if (!NetworkUtils.isNetworkAvailable(getActivity()) || !user.isLogin()) {
            return;
        }

        mRequestTime = System.currentTimeMillis();
        ClueApi.searchUserPointByUserId(getActivity(), userId, new PointsCallback(this));
    }

    private void getScoreAndRank(String departmentNo) {
        if (!NetworkUtils.isNetworkAvailable(getActivity()) || !user.isLogin()) {
            return;
        }

        mRequestTime = System.currentTimeMillis();
        ClueApi.getPointsStatisticsByUserId(null, departmentNo, new RankCallback(
                this, departmentNo));
    }

    /**
     * Same guards as getPoints; asks for the sign status in mDepartmentNo and stamps
     * mRequestSignTime first.
     */
    private void getSignState() {
        if (!NetworkUtils.isNetworkAvailable(getActivity()) || !user.isLogin()) {
            return;
        }
        mRequestSignTime = System.currentTimeMillis();
        ClueApi.checkUserSignStatus(null, mDepartmentNo, new SignStatusCallback(this));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_personal;
    }

    /**
     * Adds one settings icon without text to the action bar; its clicks go to
     * SettingsClickListener.
     */
    private void initActionBar() {
        ActionBarItem item1 = new ActionBarItem(
                null,
                R.drawable.myinfo_icon_set,
                new SettingsClickListener(this)
        );
        mActionBarHost.addItem(item1);
    }

    /**
     * Hiding also clears both texts, so a later show never briefly displays numbers from another
     * department or user.
     */
    private void showRankAndScore(boolean rankVisible) {
        if (rankVisible) {
            mScoreLayout.setVisibility(View.VISIBLE);
            mRankLayout.setVisibility(View.VISIBLE);

            mScoreView.setText(String.valueOf(mScore));
            mRankView.setText(String.valueOf(mRank));

        } else {
            mScoreLayout.setVisibility(View.GONE);
            mRankLayout.setVisibility(View.GONE);

            mScoreView.setText("");
            mRankView.setText("");
        }
    }

    /**
     * Acts only for a positive score, a logged-in user, and that user being mSignUserId. When not
     * resumed, the base and continuous amounts go straight into mScore with no animation: a score
     * of 5 and a continuousScore of 3 add 8. When resumed, the base text animates at once and the
     * continuous text 500 ms later, but only if continuousScore is above 0.
     */
    final void startAnimation(int score, int continuousScore) {
        if (score > 0 && user.isLogin() && user.getId().equals(mSignUserId)) {
            if (!isResumed()) {
                mScore += score + continuousScore;
            } else {
                mAnimationView1.setText(getString(R.string.user_score_sign, score));
                startAnimation(mAnimationView1, score, 0L);
                if (continuousScore > 0) {
                    mAnimationView2.setText(getString(R.string.user_score_continuous,
                            continuousScore));
                    startAnimation(mAnimationView2, continuousScore, 500L);
                }
            }
        }
    }

    /**
     * Makes the view visible for the animation, and HideOnAnimationEndListener receives the view
     * to handle the end. The ScoreIncrementRunnable is posted for the animation duration plus the
     * offset, so with a 1000 ms animation and a 500 ms offset it runs at 1500 ms, when that text's
     * animation finishes.
     */
    private void startAnimation(View v, final int score, long offset) {
        v.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.translate_scale_alpha);
        animation.setStartOffset(offset);
        animation.setAnimationListener(new HideOnAnimationEndListener(this, v));
        animation.setInterpolator(new DecelerateInterpolator());
        v.startAnimation(animation);
        App app = App.getInstance();

        app.postOnMainDelayed(new ScoreIncrementRunnable(this, score),
                (int) (animation.getDuration() + offset));
    }

    /**
     * Logged-out state: default avatar and not-logged-in text, with the certification, arrow and
     * write-off parts hidden.
     */
    private void updateNoUserView() {
        mUserImage.setImageResource(R.drawable.icon_default_user_head);
        mUserNick.setText(getString(R.string.not_login));

        mAauthenticationLayout.setVisibility(View.GONE);
        mUserAuthentication.setVisibility(View.GONE);
        mArrow.setVisibility(View.GONE);
        writeOffLayout.setVisibility(View.GONE);
    }

    /**
     * Keeps the score cache tied to the selected department and the logged-in user. With no
     * selected department or no login, it only records the department and hides the section.
     * Otherwise the cached numbers are kept when the department and user match, and reset when
     * either changes.
     */
    final void updateScoreView() {
        String departmentNo = App.getInstance().getSelectedArea().departmentNo;
        if (!TextUtils.isEmpty(departmentNo) && user.isLogin()) {
            if (departmentNo.equals(mDepartmentNo) && user.getId().equals(mUserId)) {
                if (mRank > 0) {
                    showRankAndScore(true);
                } else {
                    showRankAndScore(false);
                }
            } else {
                // Starting over for the new department or user: rank and score go to 0 and
                // mRequestTime goes to 0, so the previous request time no longer counts.
                mDepartmentNo = departmentNo;
                mUserId = user.getId();
                mRank = 0;
                mScore = 0;
                mRequestTime = 0;
                showRankAndScore(false);
            }
            // Runs after both branches, so for a logged-in user with a selected department the
            // fields end visible, showing 0 after a reset, before the expiry check decides whether
            // to fetch points.
            showRankAndScore(true);
            if (ExpiryChecker.isExpired(mRequestTime)) {
                getPoints(user.getId());
            }
        } else {
            mDepartmentNo = departmentNo;
            showRankAndScore(false);
        }
    }

    /**
     * Fills the logged-in header. Without a nickname, the display format uses the last four
     * characters of the mobile, so a mobile ending in 5678 shows 5678. The certification parts
     * show for a certified type above 0, and write-off shows only when the accept permission is
     * exactly 1.
     */
    private void updateUserView() {
        if (TextUtils.isEmpty(user.getHeaderUrl())) {
            mUserImage.setImageResource(R.drawable.icon_default_user_head);
        } else {
            mUserImage.setImageUri(user.getHeaderUrl());
        }
        if (TextUtils.isEmpty(user.getNickName())) {
            String mobile = user.getMobile();
            mUserNick.setText(String.format(getString(R.string.format_display_mobile),
                    mobile.substring(mobile.length() - 4)));
        } else {
            mUserNick.setText(user.getNickName());
        }

        if (user.getCertifiedType() > 0) {
            mAauthenticationLayout.setVisibility(View.VISIBLE);
            mUserAuthentication.setVisibility(View.VISIBLE);
        } else {
            mAauthenticationLayout.setVisibility(View.GONE);
            mUserAuthentication.setVisibility(View.GONE);
        }

        if (user.getAcceptPermission() == 1) {
            writeOffLayout.setVisibility(View.VISIBLE);
        } else {
            writeOffLayout.setVisibility(View.GONE);
        }

        mArrow.setVisibility(View.VISIBLE);
    }

    /**
     * Sends a sign-in only when checkLogin passes and the user is not already mSignUserId. The
     * button is disabled to block repeated taps while the request runs, and onResume enables it
     * again.
     */
    private void userSingIn() {
        if (user.checkLogin(getActivity()) && !user.getId().equals(mSignUserId)) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                mUserSign.setEnabled(false);
                ClueApi.userPointSignIn(null, mDepartmentNo, new SignCallback(this));
            } else {
                toastIfResumed(R.string.errcode_network_unavailable);
            }
        }
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        if (isResumed()) {
            updateScoreView();
        }
    }

    @Subscribe
    public void onEventMainThread(ScoreChangedEvent event) {
        if (user.isLogin()) {
            // Events for other departments are ignored. Stamping mRequestTime records when these
            // numbers arrived, for the expiry check in updateScoreView.
            if (event.departmentNo != null && event.departmentNo.equals(mDepartmentNo)) {
                mScore = event.points;
                mRank = event.rankingNo;
                mRequestTime = System.currentTimeMillis();
                updateScoreView();
            }
        }
    }

    /**
     * Most targets require user.checkLogin first. Write-off, about and set-url open without it,
     * the authentication entry needs a certified type above 0, and invite friends also needs an
     * invite code, otherwise it shows a toast and stops.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.user_layout:
                if (user.checkLogin(getActivity())) {
                    intent = new Intent(getActivity(), PersonalInformationActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.user_image:
                if (user.checkLogin(getActivity())) {
                    if (!TextUtils.isEmpty(user.getHeaderUrl())) {
                        PhotoPreviewActivity.start(getActivity(), user.getHeaderUrl());
                    }
                }
                break;

            case R.id.user_sign:
                userSingIn();
                break;

            case R.id.module_rank:
                if (user.checkLogin(getActivity())) {
                    startActivity(new Intent(getContext(), RankListActivity.class));
                }
                break;

            case R.id.score_mall:
                if (user.checkLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), ScoreMallListActivity.class));
                }
                break;

            case R.id.my_module_clue:
                if (user.checkLogin(getActivity())) {
                    MyPublishActivity.launchClue(getActivity());
                }
                break;

            case R.id.my_module_topic:
                if (user.checkLogin(getActivity())) {
                    MyPublishActivity.launchTopic(getActivity());
                }
                break;

            case R.id.my_module_comment:
                if (user.checkLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), MyCommentActivity.class));
                }
                break;

            case R.id.my_module_attention:
                if (user.checkLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), MyConcernActivity.class));
                }
                break;

            case R.id.write_off:
                startActivity(new Intent(getActivity(), WriteOffActivity.class));
                break;

            case R.id.invite_friends:
                if (user.checkLogin(getActivity())) {
                    if (TextUtils.isEmpty(user.getInviteCode())) {
                        toastIfResumed("您暂未获取到邀请码，请重新登录！");
                        break;
                    }
                    startActivity(new Intent(getContext(), InviteFriendsActivity.class));
                }
                break;

            case R.id.feedback:
                if (user.checkLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), FeedbackActivity.class));
                }
                break;

            case R.id.about_us:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;

            case R.id.set_url:
                startActivity(new Intent(getContext(), SetUrlActivity.class));
                break;
            case R.id.user_sign_authentication:
                if (user.getCertifiedType() > 0) {
                    intent = new Intent(getActivity(), UserSignInActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setTitle(R.string.mine);
        getActionBarHost().getLeftBtn().setVisibility(View.INVISIBLE);
        initActionBar();
        mUserLayout = view.findViewById(R.id.user_layout);
        mUserImage = mUserLayout.findViewById(R.id.user_image);
        mUserAuthentication = mUserLayout.findViewById(R.id.user_authentication);
        mUserNick = mUserLayout.findViewById(R.id.user_nick);
        mUserSign = mUserLayout.findViewById(R.id.user_sign);
        mArrow = mUserLayout.findViewById(R.id.arrow_right);

        writeOffLayout = view.findViewById(R.id.write_off_layout);

        mScoreLayout = view.findViewById(R.id.user_score_layout);
        mRankLayout = view.findViewById(R.id.user_rank_layout);
        mScoreView = view.findViewById(R.id.user_score);
        mRankView = view.findViewById(R.id.user_rank);

        mAnimationView1 = view.findViewById(R.id.animation1);
        mAnimationView2 = view.findViewById(R.id.animation2);

        mUserSign.setOnClickListener(this);
        mUserImage.setOnClickListener(this);
        mUserLayout.setOnClickListener(this);
        view.findViewById(R.id.score_mall).setOnClickListener(this);
        view.findViewById(R.id.module_rank).setOnClickListener(this);
        view.findViewById(R.id.my_module_clue).setOnClickListener(this);
        view.findViewById(R.id.my_module_topic).setOnClickListener(this);
        view.findViewById(R.id.my_module_attention).setOnClickListener(this);
        view.findViewById(R.id.my_module_comment).setOnClickListener(this);
        view.findViewById(R.id.about_us).setOnClickListener(this);
        view.findViewById(R.id.feedback).setOnClickListener(this);
        view.findViewById(R.id.invite_friends).setOnClickListener(this);
        view.findViewById(R.id.write_off).setOnClickListener(this);
        mAauthenticationLayout = view.findViewById(R.id.user_authentication_layout);
        view.findViewById(R.id.user_sign_authentication).setOnClickListener(this);
        view.findViewById(R.id.set_url).setOnClickListener(this);
        // The set-url entry keeps its click listener but is hidden.
        view.findViewById(R.id.set_url).setVisibility(View.GONE);

        //隐藏市民排名功能
        view.findViewById(R.id.module_rank).setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (user.isLogin()) {
            updateUserView();
        } else {
            updateNoUserView();
        }
        // May also send the sign-status request if its timestamp has expired.
        updateSignView();
        //保证防重复点击的功能的恢复
        mUserSign.setEnabled(true);
        // Runs after the user views so that the score section follows the current login state.
        updateScoreView();
    }

    /**
     * Shows the signed text only for the user in mSignUserId. For anyone else, or when logged out,
     * the id is cleared so a new login does not inherit another user's sign state. The expiry
     * check then decides whether to ask the server again.
     */
    public void updateSignView() {
        if (user.isLogin() && user.getId().equals(mSignUserId)) {
            mUserSign.setText(R.string.user_sign);
        } else {
            mUserSign.setText(R.string.user_not_sign);
            mSignUserId = null;
        }

        if (ExpiryChecker.isExpired(mRequestSignTime)) {
            getSignState();
        }
    }
}
