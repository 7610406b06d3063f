// Stand-in for the ad SDK (Nimbus, under the renamed package com.valtator), which no public
// registry serves: its video renderer's switch, which the app turns off before each render. The
// stand-in renders no video.
package com.valtator.render

object VideoAdRenderer {
    @JvmField var f: Boolean = true
}
