/*
 * A FragmentStateAdapter for ViewPager2 over a caller-supplied list of Fragment instances. Item
 * ids come from each fragment's hashCode, so set can replace the whole list and
 * notifyDataSetChanged lets the adapter keep or drop fragments by id.
 */
package com.melvitix.tools.base

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class BaseFragmentAdapter : FragmentStateAdapter {

    val data = mutableListOf<Fragment>()

    constructor(fragmentActivity: FragmentActivity) : super(
        fragmentActivity.supportFragmentManager,
        fragmentActivity.lifecycle
    )

    constructor(
        fragment: Fragment
    ) : super(
        fragment.childFragmentManager,
        fragment.lifecycle
    )

    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(
        fragmentManager,
        lifecycle
    )


    @SuppressLint("NotifyDataSetChanged")
    fun set(list: List<Fragment>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun createFragment(position: Int): Fragment {
        // The stored instance itself is handed over each time a page at this position is created.
        return data[position]
    }

    /**
     * 唯一ID
     */
    override fun getItemId(position: Int): Long {
        // The same instance keeps its id across set calls, while a new instance gets a new id;
        // containsItem must use the same mapping.
        return data[position].hashCode().toLong()
    }

    /**
     * 是否包含这个 ID
     */
    override fun containsItem(itemId: Long): Boolean {
        // A linear scan telling the adapter whether a fragment with this id is still in data,
        // which decides whether that fragment is kept after the dataset changes.
        return data.firstOrNull {
            itemId == it.hashCode().toLong()
        } != null
    }
}
