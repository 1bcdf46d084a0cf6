package com.aldelin.linkage.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.App;
import com.aldelin.linkage.TestBackend;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoticeJobsTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password)).setText("123456");
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(TestBackend.await(() -> App.getInstance().getLoginUser().isLogin()));
    }

    static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(text(((ViewGroup) view).getChildAt(i))).append('|');
            }
        }
        return out.toString();
    }

    static ListView list(View root) {
        return ((PtrLazyListView) root.findViewById(R.id.ptr_lazy_list_view)).getLazyLoadListView();
    }

    static String row(ListView list, int position) {
        return text(list.getAdapter().getView(position, null, list));
    }

    static android.support.v4.app.Fragment noticeFragment(MainActivity main) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.aldelin.linkage.ui.fragment.NoticeFragment) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void noticeListTabsOpenDetailWithAttachment() throws Exception {
        NoticeListActivity activity = Robolectric.buildActivity(NoticeListActivity.class).setup().get();
        ListView list = list(activity.getWindow().getDecorView());
        assertTrue(TestBackend.await(() -> list.getAdapter().getCount() > 1));
        assertTrue(row(list, 0).contains("关于冬季供暖缴费的通知"));
        ((android.widget.RadioButton) activity.findViewById(R.id.shi_cout)).performClick();
        assertTrue(TestBackend.await(() -> row(list, 0).contains("廊坊市冬季防火提示")));
        ((android.widget.RadioButton) activity.findViewById(R.id.all_cout)).performClick();
        assertTrue(TestBackend.await(() -> row(list, 0).contains("关于冬季供暖缴费的通知")));

        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, next).setup().get();
        TextView title = (TextView) detail.findViewById(R.id.notice_title);
        assertTrue(TestBackend.await(() -> "关于冬季供暖缴费的通知".equals(title.getText().toString())));
        ShadowWebView web = shadowOf((WebView) detail.findViewById(R.id.webview));
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("供暖费"));
        LinearLayout attach = (LinearLayout) detail.findViewById(R.id.notice_attach_layout);
        assertEquals(1, attach.getChildCount());
        attach.getChildAt(0).performClick();
        Intent image = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShowWebImageActivity.class.getName(), image.getComponent().getClassName());
        ShowWebImageActivity shown = Robolectric.buildActivity(ShowWebImageActivity.class, image).setup().get();
        assertTrue(shadowOf((WebView) shown.findViewById(R.id.image)).getLastLoadedUrl().endsWith("/files/heating-notice.png"));
    }

    @Test
    public void noticeTabAndBannerOpenOperationNotice() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_notice).performClick();
        ListView list = list(noticeFragment(main).getView());
        assertTrue(TestBackend.await(() -> list.getAdapter().getCount() > 1));
        assertTrue(row(list, 0).contains("线索上报有奖活动开始了"));
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OperationNoticeDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
