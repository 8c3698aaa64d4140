/*
 * Sample SpringBackView whose view is a square ProgressBar sized through SizeUtils.getPx, with all
 * three hooks left empty.
 */
package com.melvitix.tools.widget.spring

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import com.melvitix.tools.utils.SizeUtils

/**
 *
 * 功能 :SpringBackView 的 Demo
 *
 */
class SpringBackViewDemo(context: Context) : SpringBackView(context) {

    override fun createView(context: Context): View {
        // The same size goes to both layout param dimensions, and the vertical padding below
        // shrinks the spinner inside that square.
        val size = SizeUtils.getPx(60f).toInt()//指定宽高
        val lp = ViewGroup.LayoutParams(size, size)
        val imageView = ProgressBar(context)
        val pd = SizeUtils.getPx(10f).toInt()
        imageView.setPadding(0, pd,0,pd)
        imageView.layoutParams = lp
        return imageView
    }

    override fun onTranslation(target: View) {

    }

    override fun onStay(target: View) {

    }

    override fun onSpringBack(target: View) {

    }
}
