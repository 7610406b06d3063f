// Stand-in for the ad SDK (Nimbus, under the renamed package com.valtator), which no public
// registry serves: what happens to a shown ad.
package com.valtator.render

enum class AdEvent { LOADED, IMPRESSION, CLICKED, COMPLETED, DESTROYED }
