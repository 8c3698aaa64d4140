/*
 * Renders one video as a list row with its cover, title, duration, a radio icon showing its
 * checked state and a nested list of its resolutions. Row clicks go to the dialog's check and
 * avatar clicks to its remove. Each bind refills the nested adapter from the bean and keeps one
 * resolution checked by default.
 */
package com.video.parser

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import coil.load

import com.melvitix.tools.base.BaseMultipleItem
import com.melvitix.tools.base.BaseMultipleRecyclerViewAdapter
import com.melvitix.tools.base.checkerAdapter
import com.melvitix.tools.utils.TimeUtils

import app.ui.binding2.AnimatedListBinding

class VideoItem(
    val dialog: VideoSelectDialog,
    data: VideoBean
) : BaseMultipleItem<AnimatedListBinding, VideoBean>(data) {

    override val viewType: Int = R.layout.animated_list_item

    /**
     * This is null until the first bind, then holds the title that was last shown.
     */
    var resolvedTitle: String? = null

    override fun onBind() {
        // A recycled view keeps its nested adapter; only when none is attached is a checker
        // adapter created with checkMode 1 and attached.
        val adapter = binding.itemList.adapter as BaseMultipleRecyclerViewAdapter?
            ?: checkerAdapter(context)
                .also {
                    it.checkMode = 1
                    binding.itemList.adapter = it
                }
        binding.coverImage
            .load(data.cover) {
                placeholder(R.drawable.bg_list_item_cover)
            }
        // A bean without a title falls back to the dialog's defaultTitle value at bind time.
        resolvedTitle = data.title ?: dialog.defaultTitle.value
        binding.subtitleText.text = resolvedTitle
        // The duration is shown only when positive; zero or a negative value leaves the text
        // empty.
        binding.titleText.text = if (data.duration > 0)
            TimeUtils.durationToString(data.duration) else
            ""

        // Null resolutions become an empty list, so the adapter is cleared rather than left
        // showing another video's rows.
        val items = data.resolutions
            ?.map { ResolutionItem(this, it) }
            ?: listOf()
        adapter.set(items)
        // When the refilled adapter reports nothing checked, the first resolution is checked.
        if (adapter.getCheckedCount() == 0) {
            adapter.check(0)
        }
        binding.avatarImage
            .setOnClickListener {
                dialog.remove(this)
            }

        binding.iconImage
            .load(if (isChecked) R.drawable.ic_radio_button_checked else R.drawable.ic_radio_button_unchecked)
        binding.rootLayout
            .setOnClickListener {
                dialog.check(this)
            }
        binding.animationView
            .apply {
                // The animation stays visible until the bean is marked extracted.
                visibility = if (data.isExtracted) View.GONE else View.VISIBLE
            }
    }

    override fun onBindViewBinding(rootView: View): AnimatedListBinding {
        return AnimatedListBinding.bind(rootView)
    }

    override fun onInflateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): AnimatedListBinding {
        // The row is inflated unattached and added by hand, so the binding is built on the row
        // view and not on the parent.
        val view = inflater.inflate(R.layout.animated_list_item, parent, false)
        if (attachToParent) {
            parent.addView(view)
        }
        return AnimatedListBinding.bind(view)
    }
}
