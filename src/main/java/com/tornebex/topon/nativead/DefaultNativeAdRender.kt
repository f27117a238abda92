package com.tornebex.topon.nativead

import android.content.Context
import android.view.View
import android.view.ViewGroup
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

/**
 * Renders a native ad into one reused root view, either as the express media view or as a custom
 * layout with images, texts and logo.
 */
class DefaultNativeAdRender : BaseNativeAdRenderer() {

    private var rootView: View? = null
    private var backgroundColor: Int? = null

    private var nativeAd: CustomNativeAd? = null
    private var closeView: View? = null

    /**
     * Releases the current ad and drops the reference, so a second call does nothing.
     */
    fun destroy() {
        nativeAd?.destroy()
        nativeAd = null
    }

    override fun createView(context: Context, viewType: Int): View {
        // The root view is inflated once and then returned by every later createView call.
        if (rootView == null) {
            rootView = View.inflate(context, R.layout.tp_default_native_ad, null)
        }
        // Detached from any earlier parent first, since Android will not add a view that already
        // has one.
        rootView.removeFromParent()
        return rootView!!
    }

    override fun renderAdView(view: View, ad: CustomNativeAd) {
        nativeAd = ad
        // Applies only when a close view was set; for non-express ads the custom branch below
        // overwrites this extra info.
        if (closeView != null) {
            ad.extraInfo = CustomNativeAd.ExtraInfo.Builder()
                .setCloseView(closeView)
                .build()
        }

        view.bind<TpDefaultNativeAdBinding>()?.apply adBinding@{
            backgroundColor?.let {
                q.setBackgroundColor(it)
            }

            val adMediaView = ad.getAdMediaView(r, r.width)
            val isNativeExpress = ad.isNativeExpress
            // -1 is MATCH_PARENT, so every added view fills both dimensions.
            val fullParams = ViewGroup.LayoutParams(-1, -1)
            s.isVisible = !isNativeExpress
            if (isNativeExpress) {
                r.addViewIfAbsent(adMediaView, fullParams)
            } else {
                R.layout.tp_default_native_ad_custom.inflateBinding<TpDefaultNativeAdCustomBinding>()?.apply {
                    // Inside this block, bare q, r, s and the rest refer to the custom binding;
                    // this@adBinding reaches the outer one.
                    this@adBinding.r.addViewIfAbsent(this.root, fullParams)
                    // Without a media view, an image view loaded from the main image URL is used
                    // instead; it stays empty when that URL is null.
                    if (adMediaView != null) {
                        this.r.addViewIfAbsent(adMediaView, fullParams)
                    } else {
                        this.r.addViewIfAbsent(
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
                    // The icon uses the same fallback, loading from the icon image URL.
                    if (adIconView != null) {
                        this.q.addViewIfAbsent(adIconView, fullParams)
                    } else {
                        this.q.addViewIfAbsent(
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

                    v.text = ad.title
                    u.text = ad.descriptionText
                    t.text = ad.callToActionText

                    ad.adLogo?.let {
                        s.loadImage(it)
                    }

                    this@adBinding.s.setOnSingleClickListener {
                        // do nothing
                    }
                    val extraInfo = CustomNativeAd.ExtraInfo.Builder()
                        .setCloseView(this@adBinding.s)
                        .build()
                    ad.extraInfo = extraInfo
                    // Cleared first so that rendering again does not keep the click views from an
                    // earlier ad.
                    clickViews.clear()
                    clickViews.add(this@adBinding.q)
                    clickViews.add(q)
                    clickViews.add(v)
                    clickViews.add(u)
                    clickViews.add(t)
                    clickViews.add(s)
                }
            }
        }
    }

    fun setBackgroundColor(@ColorInt backgroundColor: Int) {
        this.backgroundColor = backgroundColor
    }

    fun setCloseView(view: View?) {
        this.closeView = view
    }
}
