package com.zw.dl

import app.ui.binding.RoundTextBinding
import app.ui.listener.ActivityTestBindingInflater

import android.view.View

import com.melvitix.tools.base.BaseActivity

import android.view.LayoutInflater

class TestActivity : BaseActivity<RoundTextBinding>() {
    private val inflater = ActivityTestBindingInflater

    override val inflate: (LayoutInflater) -> RoundTextBinding
        get() = inflater

    override fun init() {
        // This activity is the click listener; onClick branches on the clicked view instance.
        binding.roundText.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v) {
            binding.roundText -> {
            }
        }
    }
}
