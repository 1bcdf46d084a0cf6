// Stand-in for the emoticon keyboard library's EmoticonsPageView: pages of emoticon grids (seven
// emoticons and the delete key a page); a tap goes to the item listener, page moves to the
// indicator listener.
package com.keyboard.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.keyboard.b.a_2;
import com.keyboard.d.b;

import java.util.ArrayList;
import java.util.List;

public class EmoticonsPageView extends ViewPager {
    private static final int COLUMNS = 4;
    private static final int PER_PAGE = 2 * COLUMNS - 1;
    private b builder;
    private g indicatorListener;
    private com.keyboard.view.a.a_2 itemListener;
    private int current;

    public EmoticonsPageView(Context context) {
        this(context, null);
    }

    public EmoticonsPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (indicatorListener != null) {
                    indicatorListener.a(current, position);
                }
                current = position;
                if (itemListener != null) {
                    itemListener.onPageChangeTo(0);
                }
            }
        });
    }

    public void setOnIndicatorListener(g listener) {
        indicatorListener = listener;
    }

    public void setIViewListener(com.keyboard.view.a.a_2 listener) {
        itemListener = listener;
    }

    public void setBuilder(b builder) {
        boolean first = this.builder == null;
        this.builder = builder;
        current = 0;
        int count = (builder.items.size() + PER_PAGE - 1) / PER_PAGE;
        setAdapter(new Pages(count));
        if (indicatorListener != null) {
            if (first) {
                indicatorListener.a(count);
            } else {
                indicatorListener.b(count);
            }
        }
    }

    /** Shows the first page of the emoticon set (there is one set). */
    public void setPageSelect(int setIndex) {
        setCurrentItem(0, false);
        current = 0;
        if (indicatorListener != null) {
            indicatorListener.c(0);
        }
    }

    private List<a_2> page(int index) {
        List<a_2> cells = new ArrayList<>();
        int from = index * PER_PAGE;
        for (int i = from; i < from + PER_PAGE; i++) {
            cells.add(i < builder.items.size() ? builder.items.get(i) : new a_2(a_2.TYPE_BLANK, "", 0));
        }
        cells.add(new a_2(a_2.TYPE_DELETE, "", 0));
        return cells;
    }

    private class Pages extends PagerAdapter {
        private final int count;

        Pages(int count) {
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final List<a_2> cells = page(position);
            GridView grid = new GridView(getContext());
            grid.setNumColumns(COLUMNS);
            grid.setAdapter(new Cells(cells));
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (itemListener != null) {
                        itemListener.onItemClick(cells.get(position));
                    }
                }
            });
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private class Cells extends BaseAdapter {
        private final List<a_2> cells;

        Cells(List<a_2> cells) {
            this.cells = cells;
        }

        @Override
        public int getCount() {
            return cells.size();
        }

        @Override
        public Object getItem(int position) {
            return cells.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int size = Math.round(48 * getResources().getDisplayMetrics().density);
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
            view.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, size));
            view.setScaleType(ImageView.ScaleType.CENTER);
            a_2 item = cells.get(position);
            if (item.a() == a_2.TYPE_DELETE) {
                view.setImageResource(android.R.drawable.ic_input_delete);
            } else if (item.a() == a_2.TYPE_BLANK) {
                view.setImageDrawable(null);
            } else {
                view.setImageDrawable(item.icon(size * 2 / 3));
            }
            if (itemListener != null) {
                itemListener.onItemDisplay(item);
            }
            return view;
        }
    }
}
