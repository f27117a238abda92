package com.anythink.core.api;

import android.view.ViewGroup;

import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * Plain stand-in, not part of the real AnyThink SDK: what the stand-in ad formats with a listener
 * share (ATInterstitial, ATRewardVideoAd, ATSplashAd, ATNative). Loads and shows go through
 * AdStandIn; each answer goes to the listener set at the time it comes, if any.
 */
public abstract class StandInAd<L> {

    private final String placementId;
    private L listener;

    protected StandInAd(String placementId) {
        this.placementId = placementId;
    }

    /** Recorded nowhere: the stand-in has no use for local extras. */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void setAdListener(L listener) {
        this.listener = listener;
    }

    public ATAdStatusInfo checkAdStatus() {
        return AdStandIn.status(placementId);
    }

    public List<ATAdInfo> checkValidAdCaches() {
        return AdStandIn.validCaches(placementId);
    }

    protected String getPlacementId() {
        return placementId;
    }

    protected void startLoad(Consumer<L> onLoaded, BiConsumer<L, AdError> onFailed) {
        AdStandIn.load(placementId, () -> call(l -> onLoaded.accept(l)), e -> call(l -> onFailed.accept(l, e)));
    }

    protected void startShow(ViewGroup container, BiConsumer<L, ATAdInfo> onShow, BiConsumer<L, ATAdInfo> onClose) {
        AdStandIn.show(placementId, container, i -> call(l -> onShow.accept(l, i)), i -> call(l -> onClose.accept(l, i)));
    }

    private void call(Consumer<L> callback) {
        if (listener != null) callback.accept(listener);
    }
}
