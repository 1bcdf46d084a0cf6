package com.aldelin.mobilelibrary;

import com.aldelin.clue.xianghe.R;

/**
 * Layouts of the photo grid cells.
 */
public class LayoutIds {
    public static final int item_grid_photo = R.layout.lib_item_grid_photo;
}
