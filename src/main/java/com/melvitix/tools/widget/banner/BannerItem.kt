/*
 * Banner list item whose reported position is realPosition when set, falling back to the base
 * position when it is null.
 */
package com.melvitix.tools.widget.banner

import androidx.viewbinding.ViewBinding
import com.melvitix.tools.base.BaseMultipleItem

abstract class BannerItem <B : ViewBinding, D>(
    data: D, tag: String? = null
): BaseMultipleItem<B, D>(data, tag) {

    /**
     * 轮播中的原始位置，不为空时作为getPosition的返回值
     */
    internal var realPosition: Int? = null

    override val position: Int
        get() = realPosition ?: super.position

}
