/*
 * Maps the library's short layout names to the app's R.layout ids, which carry a lib_ prefix.
 * Library code can then write LayoutRes.loading_view instead of naming the app's R class. A
 * renamed layout file must be renamed here as well.
 */
package com.aldelin.mobilelibrary;

import com.aldelin.clue.xianghe.R;

/**
 * The library's names for its layouts.
 */
public class LayoutRes {
    public static final int action_sheet_dialog = R.layout.lib_action_sheet_dialog;
    public static final int loading_view = R.layout.lib_loading_view;
    public static final int lazy_list_footer = R.layout.lib_lazy_list_footer;
    public static final int progress_bar = R.layout.lib_progress_bar;
    public static final int ptr_lazy_list_view = R.layout.lib_ptr_lazy_list_view;
    public static final int item_photo_dir = R.layout.lib_item_photo_dir;
    public static final int activity_photo_grid = R.layout.lib_activity_photo_grid;
    public static final int dialog_save_image = R.layout.lib_dialog_save_image;
    public static final int item_preview_photo = R.layout.lib_item_preview_photo;
    public static final int activity_photo_preview = R.layout.lib_activity_photo_preview;
}
