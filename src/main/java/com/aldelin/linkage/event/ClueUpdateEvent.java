/*
 * Immutable event carrying one updated InformationVo, held by reference rather than copied.
 */
package com.aldelin.linkage.event;

import com.aldelin.linkage.api.entity.InformationVo;

public class ClueUpdateEvent {
    public final InformationVo informationVo;

    public ClueUpdateEvent(InformationVo informationVo) {
        this.informationVo = informationVo;
    }
}
