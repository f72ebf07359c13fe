/*
 * No-argument callback that refreshes a dev screen from two DevLoaded values. Notch 0 refreshes
 * the soundings screen and any other notch refreshes the status screen; both receive byKind first,
 * then shipsLog.
 */
package com.dranevia.social.ui.engage;

public final class DevLoadedThunk implements P5.a_2 {
    public final int notch;
    public final DevLoaded byKind;
    public final DevLoaded shipsLog;

    public DevLoadedThunk(DevLoaded byKind, DevLoaded shipsLog, int notch) {
        this.notch = notch;
        this.byKind = byKind;
        this.shipsLog = shipsLog;
    }

    @Override // P5.a_2
    public final Object invoke() {
        int i = this.notch;
        switch (i) {
            case 0:
                return U2DevBoardKt$SoundingsScreen$1.refresh(this.byKind, this.shipsLog);
            default:
                return U2DevToolsKt$StatusScreen$1.refresh(this.byKind, this.shipsLog);
        }
    }
}
