// Stand-in for the ad SDK (Nimbus), which no public
// registry serves: what happens to a shown ad.
package com.adsbynimbus.render

enum class AdEvent { LOADED, IMPRESSION, CLICKED, COMPLETED, DESTROYED }
