/*
 * Builds the how-to-use screen for four hosts. For each host, init resolves two four-step guide
 * lists from string and drawable resources and packs them with the host's icon, name and domain
 * into a HowUseBean. It then drops every host whose domain gets a match from
 * UrlUtils.findMatchingDomainSuffix. Each remaining host is wrapped in HowUseItemWrapper and shown
 * in contentRv. The back button only finishes the activity, and onClick handles nothing.
 */
package com.zw.dl

import android.view.LayoutInflater
import android.view.View
import com.melvitix.tools.base.BaseActivity
import com.melvitix.tools.base.adapter
import com.melvitix.tools.utils.SizeUtils
import app.list.SpacingItemDecoration
import app.ui.listener.HowUseItemWrapper
import app.ads.UrlUtils
import util.formatString
import app.ui.binding.HowUseWithHostBinding

class HowUseWithHostActivity : BaseActivity<HowUseWithHostBinding>() {

    /**
     * Supplies the generated binding's inflate function, which the base class uses to create
     * binding.
     */
    override val inflate: (LayoutInflater) -> HowUseWithHostBinding =
        HowUseWithHostBinding::inflate

    /**
     * Every description is resolved to a String here with getString or formatString, so the beans
     * carry finished text rather than resource ids.
     */
    override fun init() {
        binding.back.setOnClickListener {
            finish()
        }
        // Each list has four steps titled how_to_use_title_1 to _4. Step 3 fills the
        // how_use_with_host_desc_3 template with the how_use_with_host_desc_3_name text. In this
        // TikTok share list, step 1 is also built with formatString.
        val tiktokShareData = listOf(
            HowUseDetailBean(R.string.how_to_use_title_1, formatString(this, R.string.how_use_with_host_desc_1, R.string.how_use_with_host_desc_3_name), R.drawable.ic_tiktok_share_1),
            HowUseDetailBean(R.string.how_to_use_title_2, getString(R.string.how_use_with_host_desc_2), R.drawable.ic_tiktok_share_2),
            HowUseDetailBean(R.string.how_to_use_title_3, formatString(this, R.string.how_use_with_host_desc_3, getString(R.string.how_use_with_host_desc_3_name)), R.drawable.ic_tiktok_share_3),
            HowUseDetailBean(R.string.how_to_use_title_4, getString(R.string.how_use_with_host_desc_4), R.drawable.ic_tiktok_share_4),
        )
        // Copy-link lists differ from share lists in steps 2 and 3, which use the
        // how_to_use_copy_url_desc_2 text and the how_to_use_copy_url_desc_3 template, and in
        // their copy-url images.
        val tiktokCopyLinkData = listOf(
            HowUseDetailBean(R.string.how_to_use_title_1, getString(R.string.how_use_with_host_desc_1), R.drawable.ic_tiktok_copy_url_1),
            HowUseDetailBean(R.string.how_to_use_title_2, getString(R.string.how_to_use_copy_url_desc_2), R.drawable.ic_tiktok_copy_url_2),
            HowUseDetailBean(R.string.how_to_use_title_3, formatString(this, R.string.how_to_use_copy_url_desc_3, getString(R.string.how_use_with_host_desc_3_name)), R.drawable.ic_tiktok_copy_url_3),
            HowUseDetailBean(R.string.how_to_use_title_4, getString(R.string.how_use_with_host_desc_4), R.drawable.ic_tiktok_copy_url_4),
        )
        // The Instagram, Facebook and X share lists use the same text keys as each other. They
        // differ from the TikTok share list only in step 1, which here is plain getString, and in
        // their images.
        val instagramShareData = listOf(
            HowUseDetailBean(R.string.how_to_use_title_1, getString(R.string.how_use_with_host_desc_1), R.drawable.ic_instagram_share_1),
            HowUseDetailBean(R.string.how_to_use_title_2, getString(R.string.how_use_with_host_desc_2), R.drawable.ic_instagram_share_2),
            HowUseDetailBean(R.string.how_to_use_title_3, formatString(this, R.string.how_use_with_host_desc_3, getString(R.string.how_use_with_host_desc_3_name)), R.drawable.ic_instagram_share_3),
            HowUseDetailBean(R.string.how_to_use_title_4, getString(R.string.how_use_with_host_desc_4), R.drawable.ic_instagram_share_4),
        )
        // Same text keys as every other copy-link list; only the drawables are specific to
        // Instagram.
        val instagramCopyLinkData = listOf(
            HowUseDetailBean(R.string.how_to_use_title_1, getString(R.string.how_use_with_host_desc_1), R.drawable.ic_inst_copy_url_1),
            HowUseDetailBean(R.string.how_to_use_title_2, getString(R.string.how_to_use_copy_url_desc_2), R.drawable.ic_inst_copy_url_2),
            HowUseDetailBean(R.string.how_to_use_title_3, formatString(this, R.string.how_to_use_copy_url_desc_3, getString(R.string.how_use_with_host_desc_3_name)), R.drawable.ic_inst_copy_url_3),
            HowUseDetailBean(R.string.how_to_use_title_4, getString(R.string.how_use_with_host_desc_4), R.drawable.ic_inst_copy_url_4),
        )
        val facebookShareData = listOf(
            HowUseDetailBean(R.string.how_to_use_title_1, getString(R.string.how_use_with_host_desc_1), R.drawable.ic_facebook_share_1),
            HowUseDetailBean(R.string.how_to_use_title_2, getString(R.string.how_use_with_host_desc_2), R.drawable.ic_facebook_share_2),
            HowUseDetailBean(R.string.how_to_use_title_3, formatString(this, R.string.how_use_with_host_desc_3, getString(R.string.how_use_with_host_desc_3_name)), R.drawable.ic_facebook_share_3),
            HowUseDetailBean(R.string.how_to_use_title_4, getString(R.string.how_use_with_host_desc_4), R.drawable.ic_facebook_share_4),
        )
        val facebookCopyLinkData = listOf(
            HowUseDetailBean(R.string.how_to_use_title_1, getString(R.string.how_use_with_host_desc_1), R.drawable.ic_facebook_copy_url_1),
            HowUseDetailBean(R.string.how_to_use_title_2, getString(R.string.how_to_use_copy_url_desc_2), R.drawable.ic_facebook_copy_url_2),
            HowUseDetailBean(R.string.how_to_use_title_3, formatString(this, R.string.how_to_use_copy_url_desc_3, getString(R.string.how_use_with_host_desc_3_name)), R.drawable.ic_facebook_copy_url_3),
            HowUseDetailBean(R.string.how_to_use_title_4, getString(R.string.how_use_with_host_desc_4), R.drawable.ic_facebook_copy_url_4),
        )
        val xShareData = listOf(
            HowUseDetailBean(R.string.how_to_use_title_1, getString(R.string.how_use_with_host_desc_1), R.drawable.ic_x_share_1),
            HowUseDetailBean(R.string.how_to_use_title_2, getString(R.string.how_use_with_host_desc_2), R.drawable.ic_x_share_2),
            HowUseDetailBean(R.string.how_to_use_title_3, formatString(this, R.string.how_use_with_host_desc_3, getString(R.string.how_use_with_host_desc_3_name)), R.drawable.ic_x_share_3),
            HowUseDetailBean(R.string.how_to_use_title_4, getString(R.string.how_use_with_host_desc_4), R.drawable.ic_x_share_4),
        )
        val xCopyLinkData = listOf(
            HowUseDetailBean(R.string.how_to_use_title_1, getString(R.string.how_use_with_host_desc_1), R.drawable.ic_x_copy_url_1),
            HowUseDetailBean(R.string.how_to_use_title_2, getString(R.string.how_to_use_copy_url_desc_2), R.drawable.ic_x_copy_url_2),
            HowUseDetailBean(R.string.how_to_use_title_3, formatString(this, R.string.how_to_use_copy_url_desc_3, getString(R.string.how_use_with_host_desc_3_name)), R.drawable.ic_x_copy_url_3),
            HowUseDetailBean(R.string.how_to_use_title_4, getString(R.string.how_use_with_host_desc_4), R.drawable.ic_x_copy_url_4),
        )
        // Hosts are listed in the order TikTok, Instagram, Facebook, X, and filter keeps that
        // order. For example, if only "x.com" gets a non-null match, three items remain. If all
        // four match, the adapter receives an empty list.
        val dataList = listOf(
            HowUseBean(
                R.drawable.ic_how_to_use_tiktok,
                "Tiktok",
                "tiktok.com",
                tiktokShareData,
                tiktokCopyLinkData,
            ),
            HowUseBean(
                R.drawable.ic_how_to_use_inst,
                "Instagram",
                "instagram.com",
                instagramShareData,
                instagramCopyLinkData,
            ),
            HowUseBean(
                R.drawable.ic_how_to_use_facebook,
                "Facebook",
                "facebook.com",
                facebookShareData,
                facebookCopyLinkData,
            ),
            HowUseBean(
                R.drawable.ic_how_to_use_x,
                "X",
                "x.com",
                xShareData,
                xCopyLinkData
            ),
        ).filter {
            // Only hosts without a matching domain suffix are listed
            UrlUtils.findMatchingDomainSuffix(it.url) == null
        }

        // The adapter is attached to contentRv before it is filled, and set is called only once
        // per init.
        val adapter = adapter(this)
        binding.contentRv.adapter = adapter
        // The spacing is SizeUtils.getPx(20) converted with toInt(), which drops any fractional
        // part.
        binding.contentRv.addItemDecoration(SpacingItemDecoration(SizeUtils.getPx(20).toInt()))

        // Maps one-to-one, so the item count equals the number of hosts that passed the filter.
        adapter.set(dataList.map {
            HowUseItemWrapper(it)
        })
    }

    /**
     * Left empty; the back button's listener is attached directly in init.
     */
    override fun onClick(v: View) {
    }

    companion object {
        @JvmField
        val defaultPosition = 0
    }
}
