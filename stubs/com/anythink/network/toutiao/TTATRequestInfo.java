package com.anythink.network.toutiao;

import com.anythink.core.api.ATMediationRequestInfo;

/**
 * Plain stand-in for the AnyThink SDK's Pangle ("toutiao") request info: it only holds the values
 * it is given.
 */
public class TTATRequestInfo extends ATMediationRequestInfo {

    private final String appId;
    private final String slotId;
    private final boolean flag;
    private String adSourceId;

    public TTATRequestInfo(String appId, String slotId, boolean flag) {
        this.appId = appId;
        this.slotId = slotId;
        this.flag = flag;
    }

    public void setAdSourceId(String adSourceId) {
        this.adSourceId = adSourceId;
    }

    @Override
    public String toString() {
        return "TTATRequestInfo{appId=" + appId + ", slotId=" + slotId + ", flag=" + flag
                + ", adSourceId=" + adSourceId + "}";
    }
}
