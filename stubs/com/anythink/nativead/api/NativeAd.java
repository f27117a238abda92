package com.anythink.nativead.api;

import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdStandIn;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.List;

/**
 * Plain stand-in for one loaded AnyThink native ad. render has the app's renderer build and fill
 * the view in the container and reports show on the main thread; prepare makes the given views
 * report clicks, and the close view (ExtraInfo) report close.
 */
public class NativeAd {

    private final ATAdInfo info;
    private final CustomNativeAd ad = new CustomNativeAd();
    private ATNativeEventListener listener;

    NativeAd(ATAdInfo info) {
        this.info = info;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.listener = listener;
    }

    public void render(ViewGroup container, ATNativeAdRenderer<CustomNativeAd> renderer) {
        View view = renderer.createView(container.getContext(), 0);
        container.addView(view);
        renderer.renderAdView(view, ad);
        AdStandIn.post(() -> {
            if (listener != null) listener.onNativeAdShow(info);
        });
    }

    public void prepare(List<View> clickViews) {
        for (View view : clickViews) {
            view.setOnClickListener(v -> {
                if (listener != null) listener.onNativeAdClicked(info);
            });
        }
        CustomNativeAd.ExtraInfo extraInfo = ad.getExtraInfo();
        View closeView = extraInfo == null ? null : extraInfo.getCloseView();
        if (closeView != null) {
            closeView.setOnClickListener(v -> {
                if (listener != null) listener.onNativeAdClose(info);
            });
        }
    }

    public void destroy() {
        listener = null;
        ad.destroy();
    }
}
