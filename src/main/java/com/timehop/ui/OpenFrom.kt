/*
 * Each constant bundles four animation resources: an enter/exit pair for opening a screen and an
 * enter/exit pair for closing it.
 */
package com.timehop.ui

import androidx.annotation.AnimRes
import com.timehop.core.ui.R

enum class OpenFrom(@AnimRes val startEnterAnim: Int,
                    @AnimRes val startExitAnim: Int,
                    @AnimRes val exitEnterAnim: Int,
                    @AnimRes val exitExitAnim: Int) {
    Right(R.anim.slide_in_from_right,
          R.anim.slide_out_to_left,
          R.anim.slide_out_to_right,
          R.anim.slide_in_from_left),
    /**
     * Only the sliding screen moves here, while R.anim.none keeps the other one still.
     */
    Bottom(R.anim.slide_in_from_bottom, R.anim.none, R.anim.slide_out_from_bottom, R.anim.none)
}
