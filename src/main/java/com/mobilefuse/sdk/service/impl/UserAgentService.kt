/*
 * Reads the WebView user agent once when the service starts and caches it for synchronous reads.
 * The read runs as a chain of flows: it happens on the IO scheduler, an error is replaced by an
 * empty string, and the value is passed to the main scheduler. There it is stored and
 * completeAction is called with true. resetImpl clears the cache.
 */
package com.mobilefuse.sdk.service.impl

import com.mobilefuse.sdk.AppLifecycleHelper
import com.mobilefuse.sdk.Utils
import com.mobilefuse.sdk.concurrency.Schedulers
import com.mobilefuse.sdk.concurrency.runOnScheduler
import com.mobilefuse.sdk.exception.Either
import com.mobilefuse.sdk.exception.ErrorResult
import com.mobilefuse.sdk.exception.SuccessResult
import com.mobilefuse.sdk.rx.FlowCollector
import com.mobilefuse.sdk.rx.flow
import com.mobilefuse.sdk.service.MobileFuseService

internal object UserAgentService : MobileFuseService() {
    /**
     * Holds "" until initialization stores a value, and again after reset, so early callers get an
     * empty string.
     */
    private var userAgent = ""

    @JvmStatic
    fun getUserAgent(): String {
        return userAgent
    }

    override fun initServiceImpl(completeAction: (MobileFuseService, Boolean) -> Unit) {
        val userAgentFlow = flow<String> {
            // A null from Utils becomes "", so the flow emits a non-null string.
            val userAgent = Utils.getWebViewUserAgent(AppLifecycleHelper.getGlobalContext()) ?: ""
            emit(SuccessResult(userAgent))
        }
        // Read the user agent on the IO scheduler
        val ioFlow = flow<String> {
            val downstream = this
            // Collecting inside runOnScheduler moves the emits downstream onto the IO scheduler's
            // thread.
            runOnScheduler(Schedulers.IO) {
                userAgentFlow.collect(object : FlowCollector<String> {
                    override fun emit(value: Either<Throwable, String>) {
                        downstream.emit(value)
                    }
                })
            }
        }
        // Replace errors with an empty user agent
        val safeFlow = flow<String> {
            val downstream = this
            ioFlow.collect(object : FlowCollector<String> {
                override fun emit(value: Either<Throwable, String>) {
                    // An error becomes SuccessResult(""), so only successes pass on, and startup
                    // still reports true when the read fails.
                    if (value is ErrorResult) {
                        downstream.emit(SuccessResult(""))
                    } else if (value is SuccessResult) {
                        downstream.emit(value)
                    }
                }
            })
        }
        // Deliver the result on the main scheduler
        flow<String> {
            val downstream = this
            safeFlow.collect(object : FlowCollector<String> {
                override fun emit(value: Either<Throwable, String>) {
                    // Each value is passed on through the main scheduler, so the field write and
                    // completeAction both happen there.
                    runOnScheduler(Schedulers.MAIN) {
                        downstream.emit(value)
                    }
                }
            })
        }
            .collect(object : FlowCollector<String> {
                override fun emit(value: Either<Throwable, String>) {
                    if (value is SuccessResult) {
                        userAgent = value.value
                        completeAction(UserAgentService, true)
                    }
                }
            })
    }

    override fun resetImpl() {
        userAgent = ""
    }
}
