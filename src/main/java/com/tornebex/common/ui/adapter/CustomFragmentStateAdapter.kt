/*
 * Pages a list of fragments in the given ViewPager2, attaching itself as that pager's adapter on
 * construction. Each page's id is its fragment's hashCode, and containsItem reports only ids that
 * createFragment has already handed out.
 */
package com.tornebex.common.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

class CustomFragmentStateAdapter(
    fragment: Fragment,
    private val viewPager2: ViewPager2,
    fragments: List<Fragment>,
    private val offscreenPageLimit: Int? = null,
    private val listener: OnFragmentCreatedListener? = null
) : FragmentStateAdapter(fragment) {

    interface OnFragmentCreatedListener {
        fun onFragmentCreated(fragment: Fragment, position: Int)
    }

    private var fragments: List<Fragment> = fragments
    private val createdItemIds: ArrayList<Long> = arrayListOf()
    private val fragmentItemIds: ArrayList<Long> = arrayListOf()

    init {
        // Attaching first means the notifyDataSetChanged in setFragments reaches the pager.
        viewPager2.adapter = this
        setFragments(fragments)
    }

    fun setFragments(fragments: List<Fragment>) {
        // An empty list is ignored, keeping the previous fragments and ids.
        if (fragments.isEmpty()) return

        this.fragments = fragments
        // The limit is capped by the list size: 5 fragments with limit 2 gives 2, and with no
        // limit gives 5.
        viewPager2.offscreenPageLimit =
            offscreenPageLimit?.let { this.fragments.size.coerceAtMost(it) }
                ?: this.fragments.size

        fragmentItemIds.apply {
            if (isNotEmpty()) clear()
            fragments.forEach {
                add(it.hashCode().toLong())
            }
        }
        notifyDataSetChanged()
    }

    override fun containsItem(itemId: Long): Boolean = createdItemIds.contains(itemId)

    override fun getItemCount(): Int = fragments.size

    /**
     * Positions past the id list get -1.
     */
    override fun getItemId(position: Int): Long = fragmentItemIds.getOrElse(position) { -1 }

    override fun createFragment(position: Int): Fragment {
        fragmentItemIds.getOrNull(position)?.apply {
            if (!createdItemIds.contains(this)) {
                createdItemIds.add(this)
            }
        }

        // A position past the list yields a new blank Fragment, and the listener still receives
        // it.
        val fragment = fragments.getOrNull(position) ?: Fragment()
        listener?.onFragmentCreated(fragment, position)
        return fragment
    }
}
