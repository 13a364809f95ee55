/*
 * Clears the padding of each item's largeLabel text whenever a selection listener is set, then
 * sets the listener as usual.
 */
package com.quaranix.csce.core.ui.view

import android.content.Context
import android.support.design.internal.BottomNavigationItemView
import android.support.design.internal.BottomNavigationMenuView
import android.support.design.widget.BottomNavigationView
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.quaranix.csce.core.R

/**
 * Overrides the default [BottomNavigationView] items padding
 */
class CustomBottomNavigationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BottomNavigationView(context, attrs) {

    override fun setOnNavigationItemSelectedListener(listener: OnNavigationItemSelectedListener?) {
        // The cast throws if the first child isn't the menu view, and items added after this call
        // keep their padding.
        val view = getChildAt(0) as BottomNavigationMenuView
        for (i in 0 until view.childCount) {
            val item = view.getChildAt(i) as BottomNavigationItemView
            val text = item.findViewById<View>(R.id.largeLabel)
            if (text is TextView) {
                text.setPadding(0,0,0,0)
            }
        }
        super.setOnNavigationItemSelectedListener(listener)
    }
}
