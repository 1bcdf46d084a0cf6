/*
 * Shows the official side of a clue: the official reply, the publisher's rating form and a
 * resubmit entry, placed as header and footer around a list of official replies. The clue id comes
 * from the arguments. Each onCreateView requests the official replies and calls loadSteps(0), and
 * each step request passes its index to InformationStepCallback. When loadSteps reaches an index
 * with no clue, refreshView lays out the sections from the newest loaded step, and postScoreStatus
 * posts on EventBus whether the user may rate. Several methods cast the host to
 * ClueDetailActivity, so the fragment expects that host.
 */
package com.aldelin.linkage.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.api.ClueApi;
import com.aldelin.linkage.api.entity.InformationOfficialReply;
import com.aldelin.linkage.api.entity.InformationStepVo;
import com.aldelin.linkage.api.entity.InformationVo;
import com.aldelin.linkage.api.entity.InnerStepVo;
import com.aldelin.linkage.event.ScoreStatusEvent;
import com.aldelin.linkage.ui.activity.ClueDetailActivity;
import com.aldelin.linkage.ui.activity.RepeatClueActivity;
import com.aldelin.linkage.util.ToastUtils;
import com.aldelin.linkage.widget.CollapsibleTextView;
import com.aldelin.linkage.widget.PagedFragmentContract;
import com.aldelin.mobilelibrary.util.NameUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClueOfficialCommentFragment extends ScrollableFragment
        implements View.OnClickListener, PagedFragmentContract {

    RatingBar mRatingBar;
    TextView mScoreHeader;
    TextView mSubmit;
    View mEvaluateLayout;
    View mOfficeReplyLayout;
    private View mRepeatView;
    private long clueId;

    private HashMap<Integer, ArrayList<InnerStepVo>> mCache = new HashMap<>();
    private HashMap<Integer, Boolean> mCacheLoading = new HashMap<>();
    private ListView mListView;
    /**
     * Steps of the original clue and of its first and second resubmission. The newest non-null one
     * drives the display, while the score is always read from the original's step.
     */
    InformationStepVo mInformationStepVo;
    InformationStepVo mInformationStepVoSp1;
    InformationStepVo mInformationStepVoSp2;
    private CollapsibleTextView mOfficeReply;
    private TextView mShowAll;

    OfficialReplyAdapter newAdapter;
    /**
     * The adapter is given this same list object.
     */
    List<InformationOfficialReply> officialReplies = new ArrayList<>();

    private View createFooter(LayoutInflater inflater) {
        View layout = inflater.inflate(R.layout.layout_clue_repeat, null);
        // mRepeatView is the resubmit section that refreshView shows or hides.
        mRepeatView = layout.findViewById(R.id.clue_repeat_layout);
        layout.findViewById(R.id.clue_repeat).setOnClickListener(this);
        return layout;
    }

    private void loadOfficialReply() {
        ClueApi.getInformationOfficialReply(getActivity(), String.valueOf(clueId),
                new OfficialReplyCallback(this));
    }

    /**
     * Loads the handling steps of the clue (0), then of its resubmissions (1, 2) that the host
     * holds; with none left the sections are refreshed and the score status is posted.
     */
    void loadSteps(int index) {
        ClueDetailActivity activity = (ClueDetailActivity) getActivity();
        // Indexes 0, 1 and 2 map to the clue and its two resubmissions. Any other index, or a
        // resubmission the host does not hold, gives null and ends the loading.
        InformationVo vo = index == 0 ? activity.getClue() : index == 1 ? activity.getClueSp1()
                : index == 2 ? activity.getClueSp2() : null;
        if (vo == null) {
            // The view is refreshed before the status is posted; both methods return early when
            // the activity is gone or finishing.
            refreshView();
            postScoreStatus();
        } else {
            ClueApi.getInformationSteps(activity, String.valueOf(vo.information.id),
                    new InformationStepCallback(this, index));
        }
    }

    public static ClueOfficialCommentFragment newInstance(long clueId) {
        ClueOfficialCommentFragment fragment = new ClueOfficialCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("clue_id", clueId);
        fragment.setArguments(bundle);
        return fragment;
    }

    void postScoreStatus() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        InformationVo vo = ((ClueDetailActivity) getActivity()).getClue();
        // Picks the newest step: the second resubmission if it is loaded, else the first, else the
        // original.
        InformationStepVo step =
                mInformationStepVoSp2 == null ? (mInformationStepVoSp1 == null ? mInformationStepVo
                        : mInformationStepVoSp1) : mInformationStepVoSp2;
        // Rating is allowed only if that step's informationState is 2, the logged-in user
        // published the clue, and the original step's score is 0. The ids are compared as strings,
        // so a publisher id of 42 matches a login id of "42".
        if (step != null && step.informationState == 2 && vo != null && String.valueOf(
                vo.information.publishUserId)
                .equals(App.getInstance().getLoginUser().getId())
                && mInformationStepVo.score == 0) {
            // Each branch posts one ScoreStatusEvent, so subscribers get false, not silence, when
            // rating is not allowed.
            ScoreStatusEvent event = new ScoreStatusEvent();
            event.canScore = true;
            EventBus.getDefault().post(event);
        } else {
            ScoreStatusEvent event = new ScoreStatusEvent();
            event.canScore = false;
            EventBus.getDefault().post(event);
        }
    }

    void refreshView() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        InformationVo vo = ((ClueDetailActivity) getActivity()).getClue();
        InformationStepVo step =
                mInformationStepVoSp2 == null ? (mInformationStepVoSp1 == null ? mInformationStepVo
                        : mInformationStepVoSp1) : mInformationStepVoSp2;
        // With no step loaded, all three sections are hidden.
        if (step == null) {
            mOfficeReplyLayout.setVisibility(View.GONE);
            mEvaluateLayout.setVisibility(View.GONE);
            mRepeatView.setVisibility(View.GONE);
            return;
        }
        // A non-zero score on the original step shows the rating read-only under the
        // already-scored header and hides both the submit and resubmit controls.
        if (mInformationStepVo.score != 0) {
            mEvaluateLayout.setVisibility(View.VISIBLE);
            mRepeatView.setVisibility(View.GONE);
            mSubmit.setVisibility(View.GONE);
            mRatingBar.setRating(mInformationStepVo.score);
            mRatingBar.setIsIndicator(true);
            mScoreHeader.setText(R.string.already_score);
        } else if (step.informationState == 2 && vo != null && (String.valueOf(
                vo.information.publishUserId)
                .equals(App.getInstance().getLoginUser().getId()))) {
            // The publisher of an unscored state-2 step sees the rating form with submit enabled.
            mEvaluateLayout.setVisibility(View.VISIBLE);
            mSubmit.setVisibility(View.VISIBLE);

            // Resubmission is offered only while no second resubmission is loaded.
            if (mInformationStepVoSp2 == null) {
                mRepeatView.setVisibility(View.VISIBLE);
            } else {
                mRepeatView.setVisibility(View.GONE);
            }
        } else {
            mEvaluateLayout.setVisibility(View.GONE);
            mRepeatView.setVisibility(View.GONE);
        }
        // The official reply text is taken from the newest step; when it is empty, its section is
        // hidden.
        String desc = step.officialReply;
        if (!NameUtils.isEmpty(desc)) {
            mOfficeReplyLayout.setVisibility(View.VISIBLE);
            mOfficeReply.setText(desc);
        } else {
            mOfficeReplyLayout.setVisibility(View.GONE);
        }
    }

    private void scroe() {
        // The rating is truncated to an int. onClick refuses a truncated 0, so half a star is
        // rejected and 3.5 stars is sent as 3.
        ClueApi.updateScoreById(getActivity(), App.getInstance().getLoginUser().getId(),
                String.valueOf(clueId), (int) mRatingBar.getRating(), new ScoreCallback(this));
    }

    public View createHeader(LayoutInflater inflater) {
        View headerView = inflater.inflate(R.layout.layout_clue_score, null);
        mOfficeReplyLayout = headerView.findViewById(R.id.clue_office_reply_layout);
        mEvaluateLayout = headerView.findViewById(R.id.clue_evaluate_layout);
        mSubmit = headerView.findViewById(R.id.clue_evaluate_submit);
        mScoreHeader = headerView.findViewById(R.id.clue_evaluate_header);
        mSubmit.setOnClickListener(this);
        mRatingBar = headerView.findViewById(R.id.clue_evaluate_ratingbar);
        mRatingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        mOfficeReply = headerView.findViewById(R.id.clue_office_reply);
        mShowAll = headerView.findViewById(R.id.clue_show_all);
        // mShowAll becomes the toggle of the collapsible reply text, with the two given strings as
        // its labels.
        mOfficeReply.setToggleView(mShowAll, "查看全部", "收起");
        return headerView;
    }

    @Override
    public View getScrollableView() {
        return mListView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clue_evaluate_submit:
                if ((int) mRatingBar.getRating() == 0) {
                    ToastUtils.showToast(getActivity(), R.string.toast_mark);
                } else {
                    scroe();
                }
                break;
            case R.id.clue_repeat:
                ClueDetailActivity activity = (ClueDetailActivity) getActivity();
                // The resubmit screen receives the clue and its first resubmission, which may be
                // null.
                RepeatClueActivity.launch(getActivity(), activity.getClue(),
                        activity.getClueSp1());
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clueId = getArguments().getLong("clue_id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // The list with its header, footer and adapter is built only once per fragment instance.
        if (mListView == null) {
            mListView = (ListView) LayoutInflater.from(getContext())
                    .inflate(R.layout.fragment_official_reply, null);
            mListView.setDivider(null);
            mListView.setSelector(R.drawable.transparent);
            mListView.addHeaderView(createHeader(inflater));
            mListView.addFooterView(createFooter(inflater));
            newAdapter = new OfficialReplyAdapter(this, officialReplies, getContext());
            mListView.setAdapter(newAdapter);
        }
        // Both loads run on every view creation, so each new view fetches the replies and steps
        // again.
        loadOfficialReply();
        loadSteps(0);
        return mListView;
    }
}
