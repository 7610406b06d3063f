// Stand-in for the ad SDK (Nimbus), which no public
// registry serves: its video renderer's switch, which the app turns off before each render. The
// stand-in renders no video.
package com.adsbynimbus.render

object VideoAdRenderer {
    @JvmField var f: Boolean = true
}
