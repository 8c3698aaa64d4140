/*
 * Switches one container among a fixed list of fragments in a single transaction: it hides the
 * current fragment, then adds the target the first time or shows it after that, so hidden
 * fragments stay alive.
 */
package com.melvitix.tools.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit

class FragmentUtils(
    private val fragmentManager: FragmentManager,
    private val fragments: List<Fragment>,
    private val resId: Int
) {

    private var fromFragment: Fragment? = null

    var position: Int = 0
        private set

    fun switchFragment(position: Int) {
        val toFragment = fragments.getOrNull(position)
        // A position outside the list, or the fragment already shown, does nothing; position and
        // fromFragment change only after the commit is queued.
        if (toFragment != null && fromFragment != toFragment) {
            fragmentManager.commit {
                fromFragment?.let { hide(it) }
                if (!toFragment.isAdded) {
                    add(resId, toFragment)
                } else {
                    show(toFragment)
                }
            }
            this.position = position
            fromFragment = toFragment
        }
    }
}
