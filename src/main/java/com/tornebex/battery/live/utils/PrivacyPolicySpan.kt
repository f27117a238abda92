/*
 * Clickable span for the privacy policy title in the consent dialog. A tap closes the dialog it
 * was given, then passes a page address and the title to openWebPage.
 */
package com.tornebex.battery.live.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.tornebex.battery.live.R
import com.tornebex.common.ext.getColor
import com.welsalix.fly.base.dialog.BaseFlyDialogFragment
import com.welsalix.fly.base.dialog.DialogManager
import web.openWebPage

class PrivacyPolicySpan(private val dialog: BaseFlyDialogFragment) : ClickableSpan() {
    override fun onClick(widget: View) {
        // DialogManager.dismiss runs on the dialog before the page opens.
        DialogManager.dismiss(dialog)
        openWebPage("http://service.example:8088//html/newprivate", "《隐私政策》")
    }

    override fun updateDrawState(ds: TextPaint) {
        // super is not called, so the span applies neither the default link colour nor the
        // underline; only this colour is set.
        ds.color = getColor(R.color.color_1695fe)
    }
}
