/*
 * Renders each HomeResponse as a home row, loading its icon and showing its name through the
 * item_home data binding.
 */
package com.tornebex.battery.live.ui.adapters

import com.tornebex.battery.live.R
import com.tornebex.battery.live.data.bean.HomeResponse
import com.tornebex.battery.live.databinding.ItemHomeBinding
import com.tornebex.common.ext.loadImage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

class HomeAdapter : BaseQuickAdapter<HomeResponse, BaseDataBindingHolder<ItemHomeBinding>>(R.layout.item_home) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemHomeBinding>,
        item: HomeResponse
    ) {
        // A null dataBinding leaves the row unbound without error.
        holder.dataBinding?.apply {
            icon.loadImage(item.icon)
            nameText.text = item.name
        }
    }
}
