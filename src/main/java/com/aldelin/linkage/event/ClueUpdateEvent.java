package com.aldelin.linkage.event;

import com.aldelin.linkage.api.entity.InformationVo;

public class ClueUpdateEvent {
    public final InformationVo clue;
    public final InformationVo informationVo;

    public ClueUpdateEvent(InformationVo clue) {
        this.clue = clue;
        this.informationVo = clue;
    }
}
