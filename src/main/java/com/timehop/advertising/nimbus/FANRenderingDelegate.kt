/*
 * Builds the custom native view for Facebook Audience Network ads served through Nimbus. It
 * inflates the ad layout, adds the Facebook ad options control, fills in the text fields and
 * registers the ad's interactive views.
 */
package com.timehop.advertising.nimbus

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.adsbynimbus.render.FANAdRenderer
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAd
import com.timehop.advertising.R
import com.timehop.advertising.databinding.AdLayoutFacebookBinding

/**
 * Creates the view for native Facebook Audience Network ads from Nimbus.
 */
internal class FANRenderingDelegate : FANAdRenderer.b_2 {

    override fun customViewForRendering(container: ViewGroup, nativeAd: NativeAd): View {
        // attachToRoot is false, so the root is returned to the caller and not added to container
        // here.
        val binding = AdLayoutFacebookBinding.inflate(LayoutInflater.from(container.context), container, false)
        val view = binding.root

        val optionsView = AdOptionsView(container.context, nativeAd, view, AdOptionsView.Orientation.VERTICAL, 24).apply {
            this.id = R.id.ad_choices_icon
        }
        view.addView(optionsView)

        binding.adTitle.text = nativeAd.adHeadline
        binding.adText.text = nativeAd.adBodyText
        binding.adCta.text = nativeAd.adCallToAction

        // The media and icon views go to the ad as its media and icon, but only the three listed
        // views take clicks, so the title and body text do not.
        nativeAd.registerViewForInteraction(
            view,
            binding.adMedia,
            binding.adIcon,
            listOf(
                binding.adMedia,
                binding.adIcon,
                binding.adCta,
            )
        )

        return view
    }
}
