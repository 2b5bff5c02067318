package com.ralvodor.waterbalance.screen.home.award

import android.support.v4.app.Fragment
import android.view.View

/**
 * Fragment.requireView() as newer fragment libraries have it, for AwardFragment on support 28.
 */
internal fun Fragment.requireView(): View =
        view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView()")
