/*
 * Bundles a list adapter, an information item and that item's row position into one object that
 * can be passed as a single value.
 */
package com.aldelin.linkage.ui.activity;

import com.aldelin.linkage.api.entity.InformationVo;

class InformationItemRef {
    final ClueThemeListAdapter adapter;
    final InformationVo information;
    final int position;

    public InformationItemRef(ClueThemeListAdapter adapter, InformationVo information,int position) {
        this.adapter = adapter;
        this.information = information;
        this.position = position;
    }
}
