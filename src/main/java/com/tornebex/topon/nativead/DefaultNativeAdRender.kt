/*
 * Renders a native ad into a reusable layout. createView inflates the root view once and detaches
 * it from any earlier parent before returning it, and renderAdView then fills it. Express ads only
 * place the media view in the content frame. Other ads get a freshly inflated custom layout with
 * media, icon, texts, logo, a close icon and a list of clickable views. Background color and close
 * view are read during renderAdView, so they must be set before it, and destroy releases the last
 * rendered ad.
 */
package com.tornebex.topon.nativead

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import click.setOnSingleClickListener
import com.anythink.nativead.unitgroup.api.CustomNativeAd
import com.tornebex.common.ext.addViewIfAbsent
import com.tornebex.common.ext.loadImage
import com.tornebex.common.ext.removeFromParent
import com.tornebex.topon.R
import com.tornebex.topon.databinding.TpDefaultNativeAdBinding
import com.tornebex.topon.databinding.TpDefaultNativeAdCustomBinding
import com.welsalix.databinding.delegate.bind
import com.welsalix.databinding.delegate.inflateBinding

class DefaultNativeAdRender : BaseNativeAdRenderer() {

    /**
     * Cached so every createView call returns the same inflated view.
     */
    private var rootView: View? = null
    private var backgroundColor: Int? = null

    private var nativeAd: CustomNativeAd? = null
    private var closeView: View? = null

    /**
     * Does nothing when no ad has been rendered; afterwards the renderer holds no ad until the
     * next render.
     */
    fun destroy() {
        nativeAd?.destroy()
        nativeAd = null
    }

    override fun createView(context: Context, viewType: Int): View {
        if (rootView == null) {
            rootView = View.inflate(context, R.layout.tp_default_native_ad, null)
        }
        // A view can have only one parent, so the cached root is detached before the caller adds
        // it again.
        rootView.removeFromParent()
        return rootView!!
    }

    override fun renderAdView(view: View, ad: CustomNativeAd) {
        nativeAd = ad
        // For non-express ads this extra info is replaced below with one naming ivClose.
        if (closeView != null) {
            ad.extraInfo = CustomNativeAd.ExtraInfo.Builder()
                .setCloseView(closeView)
                .build()
        }

        view.bind<TpDefaultNativeAdBinding>()?.apply {
            backgroundColor?.let {
                flBg.setBackgroundColor(it)
            }

            // Uses the frame's current width, which is 0 if it has not been laid out yet.
            val adMediaView = ad.getAdMediaView(flContent, flContent.width)
            val isNativeExpress = ad.isNativeExpress
            // Every added view fills both dimensions.
            val fullParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            ivClose.isVisible = !isNativeExpress
            if (isNativeExpress) {
                flContent.addViewIfAbsent(adMediaView, fullParams)
            } else {
                R.layout.tp_default_native_ad_custom.inflateBinding<TpDefaultNativeAdCustomBinding>()?.apply {
                    flContent.addViewIfAbsent(root, fullParams)
                    // Without a media view, an image view shows mainImageUrl fitted to center;
                    // with no URL it stays empty.
                    if (adMediaView != null) {
                        flMedia.addViewIfAbsent(adMediaView, fullParams)
                    } else {
                        flMedia.addViewIfAbsent(
                            AppCompatImageView(view.context).apply {
                                ad.mainImageUrl?.let {
                                    loadImage(it) {
                                        options {
                                            fitCenter()
                                        }
                                    }
                                }
                            },
                            fullParams,
                        )
                    }

                    val adIconView = ad.adIconView
                    if (adIconView != null) {
                        flIcon.addViewIfAbsent(adIconView, fullParams)
                    } else {
                        flIcon.addViewIfAbsent(
                            AppCompatImageView(view.context).apply {
                                ad.iconImageUrl?.let {
                                    loadImage(it) {
                                        options {
                                            fitCenter()
                                        }
                                    }
                                }
                            },
                            fullParams,
                        )
                    }

                    tvTitle.text = ad.title
                    tvDesc.text = ad.descriptionText
                    tvCta.text = ad.callToActionText

                    ad.adLogo?.let {
                        ivLogo.loadImage(it)
                    }

                    // The listener is a no-op; ivClose is tied to the ad only through the
                    // ExtraInfo set next.
                    ivClose.setOnSingleClickListener {
                        // do nothing
                    }
                    ad.extraInfo = CustomNativeAd.ExtraInfo.Builder()
                        .setCloseView(ivClose)
                        .build()
                    // Cleared first so views from an earlier render are not kept.
                    clickViews.clear()
                    clickViews.add(flBg)
                    clickViews.add(flIcon)
                    clickViews.add(tvTitle)
                    clickViews.add(tvDesc)
                    clickViews.add(tvCta)
                    clickViews.add(ivLogo)
                }
            }
        }
    }

    /**
     * Stored only; applied to flBg on the next renderAdView.
     */
    fun setBackgroundColor(@ColorInt backgroundColor: Int) {
        this.backgroundColor = backgroundColor
    }

    fun setCloseView(view: View?) {
        this.closeView = view
    }
}
