package com.anythink.nativead.unitgroup.api;

import android.graphics.Bitmap;
import android.view.View;

import com.anythink.core.api.AdStandIn;

/**
 * Plain stand-in for the AnyThink SDK's native ad material. It is an express ad whose media view
 * is the plain "Ad" placeholder; it has no images or texts to fetch.
 */
public class CustomNativeAd {

    private ExtraInfo extraInfo;
    private View mediaView;

    public void destroy() {
        mediaView = null;
    }

    public ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(ExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    /** The placeholder, made with the context of the first View among {@code args}. */
    public View getAdMediaView(Object... args) {
        if (mediaView == null) {
            for (Object arg : args) {
                if (arg instanceof View) {
                    mediaView = AdStandIn.placeholder(((View) arg).getContext());
                    break;
                }
            }
        }
        return mediaView;
    }

    /**
     * Always true here, where in the SDK it depends on the ad the network sent.
     */
    public boolean isNativeExpress() {
        return true;
    }

    public String getMainImageUrl() {
        return null;
    }

    public View getAdIconView() {
        return null;
    }

    public String getIconImageUrl() {
        return null;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescriptionText() {
        return "";
    }

    public String getCallToActionText() {
        return "";
    }

    public Bitmap getAdLogo() {
        return null;
    }

    /** What the app hands to the ad besides its views: the view that closes it. */
    public static class ExtraInfo {

        private final View closeView;

        ExtraInfo(View closeView) {
            this.closeView = closeView;
        }

        public View getCloseView() {
            return closeView;
        }

        public static class Builder {

            private View closeView;

            public Builder setCloseView(View closeView) {
                this.closeView = closeView;
                return this;
            }

            public ExtraInfo build() {
                return new ExtraInfo(closeView);
            }
        }
    }
}
