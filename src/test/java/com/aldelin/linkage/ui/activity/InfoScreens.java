package com.aldelin.linkage.ui.activity;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.aldelin.clue.xianghe.R;
import com.aldelin.linkage.TestBackend;
import com.aldelin.mobilelibrary.widget.list.PtrLazyListView;


import static org.junit.Assert.assertTrue;

/** What the information tests share: reading lists and finding banner pages. */
final class InfoScreens {
    private InfoScreens() {
    }

    /** The texts of a view and its children, '|' after each group's child. */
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

    /** The row a list shows at the position (its footer counts in getCount). */
    static String row(ListView list, int position) {
        return text(list.getAdapter().getView(position, null, list));
    }

    /** The home banner's page of the entry at the index (1 = the first entry), swiped to once it is bound. */
    static View banner(MainActivity main, int index) throws InterruptedException {
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        View[] page = new View[1];
        assertTrue(TestBackend.await(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (Integer.valueOf(index).equals(pager.getChildAt(i).getTag(R.id.index))) {
                    page[0] = pager.getChildAt(i);
                }
            }
            if (page[0] == null && pager.getAdapter() != null) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, false); // swiped on to the next
            }
            return page[0] != null;
        }));
        return page[0];
    }

    static View rightButton(Activity activity) {
        return ((ViewGroup) activity.findViewById(R.id.w_right_layout)).getChildAt(0);
    }
}
