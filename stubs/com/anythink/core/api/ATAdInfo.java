package com.anythink.core.api;

/**
 * Plain stand-in for the AnyThink SDK's ad info: one loaded stand-in ad of a placement.
 */
public class ATAdInfo {

    /** Not one of the firm ids the app lists, so the app reports it as its default network. */
    static final int NETWORK_FIRM_ID = 15;

    private final String placementId;
    private final String adsourceId;

    ATAdInfo(String placementId, int number) {
        this.placementId = placementId;
        this.adsourceId = "standin-" + number;
    }

    public String getAdsourceId() {
        return adsourceId;
    }

    /**
     * Returns the AnyThink placement id, where the SDK gives the ad network's own placement id.
     */
    public String getNetworkPlacementId() {
        return placementId;
    }

    public int getNetworkFirmId() {
        return NETWORK_FIRM_ID;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", adsourceId=" + adsourceId
                + ", networkFirmId=" + NETWORK_FIRM_ID + "}";
    }
}
