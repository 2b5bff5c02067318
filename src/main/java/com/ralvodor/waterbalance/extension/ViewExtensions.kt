package com.ralvodor.waterbalance.extension

import android.content.Context
import android.content.res.Resources
import android.support.v4.content.res.ResourcesCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ralvodor.waterbalance.R

fun ViewGroup.inflate(layoutRes: Int, attachToRoot: Boolean = false): View =
        LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

/**
 * Sets the app's bold font (R.font.b3) on the text.
 */
fun TextView.useBold() {
    typeface = ResourcesCompat.getFont(context, R.font.b3)
}

@JvmName("useBoldOn")
fun useBold(view: TextView) = view.useBold()

/**
 * Density-independent pixels to screen pixels.
 */
fun px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

/**
 * The string resource whose name is given (drink names are stored as resource names); the name
 * itself when there is no such resource.
 */
fun getStringResource(context: Context, name: String): String {
    val id = context.resources.getIdentifier(name, "string", context.packageName)
    return if (id == 0) name else context.getString(id)
}
