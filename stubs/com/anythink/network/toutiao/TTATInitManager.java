package com.anythink.network.toutiao;

/**
 * Plain stand-in for the AnyThink SDK's Pangle ("toutiao") adapter set-up: a no-op that records
 * what it got.
 */
public class TTATInitManager {

    private static final TTATInitManager INSTANCE = new TTATInitManager();

    public boolean openDirectDownload;

    public static TTATInitManager getInstance() {
        return INSTANCE;
    }

    public void setIsOpenDirectDownload(boolean openDirectDownload) {
        this.openDirectDownload = openDirectDownload;
    }
}
