/*
 * Inflates item_home through DataBindingUtil and checks that the icon and nameText fields are the
 * very views with those ids, and that the binding is registered on its root.
 */
package com.tornebex.battery.live.databinding

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import org.robolectric.RuntimeEnvironment
import com.tornebex.battery.live.R
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ItemHomeBindingTest {

    @Test
    fun inflatesThroughTheMappersWithFieldsHoldingTheViews() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        // With no parent and no attaching, root is the layout's own top view.
        val binding = DataBindingUtil.inflate<ItemHomeBinding>(inflater, R.layout.item_home, null, false)

        assertSame(binding.root.findViewById(R.id.home_ivIcon), binding.icon)
        assertSame(binding.root.findViewById(R.id.home_tvName), binding.nameText)
        assertSame(binding, DataBindingUtil.getBinding(binding.root))
    }
}
