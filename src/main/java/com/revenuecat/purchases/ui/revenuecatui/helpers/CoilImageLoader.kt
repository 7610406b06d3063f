package com.revenuecat.purchases.ui.revenuecatui.helpers

import Q4.g
import Z4.c
import Z4.e_2
import android.content.Context

private const val MAX_CACHE_SIZE_BYTES = 25L * 1024 * 1024
private const val PAYWALL_IMAGE_CACHE_FOLDER = "revenuecatui_cache"

private var cachedImageLoader: g? = null

/**
 * Provides a cached image loader for RevenueCatUI paywall images.
 * Uses a disk cache in the app's cache directory and an in-memory cache.
 */
fun Context.getRevenueCatUIImageLoader(): g {
    // Locks on the shared Unit object so that concurrent first calls build only one loader.
    synchronized(Unit) {
        // The loader is built once; later calls reuse it, even from a different Context.
        val loader = cachedImageLoader ?: run {
            val builder = g.a(this)
            // The disk cache is only created when it is first needed
            builder.d = lazy {
                val diskCacheBuilder = T4.a.a_2()
                diskCacheBuilder.b(cacheDir.resolve(PAYWALL_IMAGE_CACHE_FOLDER))
                diskCacheBuilder.c()
                diskCacheBuilder.a()
            }
            val memoryCache: e_2 = c.a(this).a()
            builder.c = lazyOf(memoryCache)
            builder.a().also { cachedImageLoader = it }
        }
        return loader
    }
}
