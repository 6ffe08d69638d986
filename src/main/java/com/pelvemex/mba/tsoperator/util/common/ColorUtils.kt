package com.pelvemex.mba.tsoperator.util.common

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar

private fun parse(color: String?): Int? = try {
    color?.let { Color.parseColor(it) }
} catch (e: IllegalArgumentException) {
    null
}

/**
 * Applies an operator colour to a view. type 0: text colour; 1: button background, textColor for
 * its text; 3: toolbar background, textColor for its title; 4: background; 14: the check mark of a
 * radio or check box (grey when unchecked). A missing or malformed colour leaves the view as it is.
 */
fun changeColorCode(color: String?, view: View, type: Int, textColor: String?) {
    val main = parse(color) ?: return
    val text = parse(textColor)
    when (type) {
        0 -> (view as? TextView)?.setTextColor(main)
        1 -> {
            view.backgroundTintList = ColorStateList.valueOf(main)
            if (text != null) (view as? TextView)?.setTextColor(text)
        }
        3 -> {
            view.setBackgroundColor(main)
            if (text != null) (view as? Toolbar)?.setTitleTextColor(text)
        }
        4 -> view.setBackgroundColor(main)
        14 -> (view as? CompoundButton)?.buttonTintList = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(main, Color.GRAY)
        )
    }
}
