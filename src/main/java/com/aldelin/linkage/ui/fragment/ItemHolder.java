/*
 * Immutable triple of adapter, clue item and list position, letting later code act on one
 * particular row.
 */
package com.aldelin.linkage.ui.fragment;

import com.aldelin.linkage.api.entity.InformationVo;

/**
 * 线索数据holder
 */
class ItemHolder {
    final ClueListAdapter owner;
    final InformationVo info;
    final int position;

    public ItemHolder(ClueListAdapter owner, InformationVo info, int position) {
        this.owner = owner;
        this.info = info;
        this.position = position;
    }
}
