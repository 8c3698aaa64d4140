/*
 * Renders one resolution choice of a video as a two-line row, with a pixel-quality label and a
 * formatted file length. The row is styled by its checked state, and a click is forwarded to the
 * owning VideoItem's dialog.
 */
package com.video.parser

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.melvitix.tools.base.BaseExtension
import com.melvitix.tools.base.BaseMultipleItem
import com.melvitix.tools.utils.FileUtils
import com.melvitix.tools.utils.SizeUtils

import app.ui.binding2.TwoLineBinding

import quality.PixelQualityMapper

class ResolutionItem(
    val videoItem: VideoItem,
    data: VideoBean.ResolutionBean
) : BaseMultipleItem<TwoLineBinding, VideoBean.ResolutionBean>(data) {

    override val viewType: Int = R.layout.two_line_item

    override fun onBind() {
        // The pixel count is width times height, so 1920x1080 gives 2073600; when the mapper
        // returns null, the row shows a dash.
        val pixels = data.width * data.height
        val pixelQuality = PixelQualityMapper.map(pixels)
        binding.secondText.text = pixelQuality?.label ?: "-"
        binding.firstText.text = FileUtils.lengthFormat(data.fileLength)

        binding.rootLayout.borderColor = with(BaseExtension) { R.color.bg_list_item.color }
        // Both branches set the background, border width and both text colors, so a recycled row
        // never keeps the previous item's look.
        if (isChecked) {
            binding.rootLayout.setBackgroundResource(R.color.accent)
            binding.rootLayout.borderWidth = 0f
            binding.secondText.setTextColor(Color.WHITE)
            binding.firstText.setTextColor(Color.WHITE)
        } else {
            binding.rootLayout.setBackgroundResource(com.melvitix.tools.R.color.transparent)
            binding.rootLayout.borderWidth = SizeUtils.getPx(1f)
            binding.secondText.setTextColor(with(BaseExtension) { R.color.text_hint.color })
            binding.firstText.setTextColor(with(BaseExtension) { R.color.text_primary.color })
        }
        binding.rootLayout
            .setOnClickListener {
                // The click hands the parent VideoItem, not this resolution, to the dialog's
                // check.
                videoItem.dialog.check(videoItem)
            }
    }

    override fun onBindViewBinding(rootView: View): TwoLineBinding {
        return TwoLineBinding.bind(rootView)
    }

    override fun onInflateViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): TwoLineBinding {
        // Inflating with false returns the row view itself rather than the parent, so the binding
        // is always built on the row; the view is attached by hand only when asked.
        val view = inflater.inflate(R.layout.two_line_item, parent, false)
        if (attachToParent) {
            parent.addView(view)
        }
        return TwoLineBinding.bind(view)
    }
}
