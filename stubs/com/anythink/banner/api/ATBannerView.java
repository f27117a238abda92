package com.anythink.banner.api;

import android.content.Context;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdStandIn;

import java.util.List;
import java.util.Map;

/**
 * Plain stand-in for the AnyThink SDK's banner view. loadAd answers later on the main thread
 * through the listener (see AdStandIn). While attached to a window, the view shows a cached ad of
 * its placement as a plain "Ad" placeholder and reports onBannerShow; showing uses up that ad.
 */
public class ATBannerView extends FrameLayout {

    private String placementId;
    private ATBannerListener listener;
    private boolean shown;
    private boolean destroyed;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    /** Recorded nowhere: the stand-in has no use for local extras. */
    public void setLocalExtra(Map<String, Object> localExtra) {
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (destroyed) return;
        AdStandIn.load(placementId, () -> {
            if (destroyed) return;
            if (listener != null) listener.onBannerLoaded();
            showIfReady();
        }, error -> {
            if (!destroyed && listener != null) listener.onBannerFailed(error);
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return AdStandIn.status(placementId);
    }

    public List<ATAdInfo> checkValidAdCaches() {
        return AdStandIn.validCaches(placementId);
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        removeAllViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        showIfReady();
    }

    private void showIfReady() {
        if (destroyed || shown || !isAttachedToWindow()) return;
        ATAdInfo info = AdStandIn.take(placementId);
        if (info == null) return;
        // Never cleared, so this view shows one ad at most and later loads only fill the cache,
        // unlike the SDK banner, which swaps in new ads as it refreshes.
        shown = true;
        addView(AdStandIn.placeholder(getContext()));
        AdStandIn.post(() -> {
            if (!destroyed && listener != null) listener.onBannerShow(info);
        });
    }
}
