/*
 * Maps short view id names to the app's R.id ids. Each constant equals the id whose name is the
 * same with a lib_ prefix. Library code looks views up through these constants rather than through
 * the app's R class. An id renamed in a layout XML must be renamed here too, or the build fails on
 * the missing R field. Two different names here never share one id, because every constant points
 * at its own lib_ id.
 */
package com.aldelin.mobilelibrary;

import com.aldelin.clue.xianghe.R;

/**
 * The library's names for the view ids of its own layouts.
 */
public class ViewIds {
    public static final int action_dialog = R.id.lib_action_dialog;
    public static final int tv_tip = R.id.lib_tv_tip;
    public static final int progress = R.id.lib_progress;
    public static final int progress_tip = R.id.lib_progress_tip;
    public static final int lazy_list_foot_progressbar = R.id.lib_lazy_list_foot_progressbar;
    public static final int lazy_list_foot_title = R.id.lib_lazy_list_foot_title;
    public static final int msg = R.id.lib_msg;
    public static final int empty_view = R.id.lib_empty_view;
    public static final int list_view = R.id.lib_list_view;
    public static final int rotate_header_list_view_frame = R.id.lib_rotate_header_list_view_frame;
    public static final int dir_image = R.id.lib_dir_image;
    public static final int dir_name = R.id.lib_dir_name;
    public static final int photo_count = R.id.lib_photo_count;
    public static final int left_btn = R.id.lib_left_btn;
    public static final int photo_dir_list = R.id.lib_photo_dir_list;
    public static final int photo_grid = R.id.lib_photo_grid;
    public static final int photo_dir_button = R.id.lib_photo_dir_button;
    public static final int finish_button = R.id.lib_finish_button;
    public static final int preview_button = R.id.lib_preview_button;
    public static final int iv = R.id.lib_iv;
    public static final int check = R.id.lib_check;
    public static final int save = R.id.lib_save;
    public static final int cancel = R.id.lib_cancel;
    public static final int photo_view = R.id.lib_photo_view;
    public static final int empty_image = R.id.lib_empty_image;
    public static final int loading_progressbar = R.id.lib_loading_progressbar;
    public static final int tv_desc = R.id.lib_tv_desc;
    public static final int view_pager = R.id.lib_view_pager;
}
