/*
 * Shows a help site in a JavaScript-enabled WebView and, after each page load, pushes the user's
 * email and device details into the page through Beacon calls built by buildBeaconScript. A
 * back-press callback bound to the view lifecycle is enabled only while the WebView has history,
 * so system back walks pages before leaving. Before Android R, a keyboard observer's layout
 * listener is attached in onAttach and removed in onDetach.
 */
package com.timehop.settings

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import common.KeyboardObserver
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import app.tornelix.SettingsViewModel

class GetHelpFragment : Fragment() {
    private val viewModel by activityViewModels<SettingsViewModel>()

    /**
     * Stays null on Android R and later, so onDetach has nothing to remove there.
     */
    private var keyboardObserver: KeyboardObserver? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (SDK_INT < Build.VERSION_CODES.R) {
            val activity = context as Activity
            keyboardObserver = KeyboardObserver(activity.findViewById<View>(android.R.id.content)!!, activity).apply {
                view.viewTreeObserver.addOnGlobalLayoutListener(listener)
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(
            R.layout.fragment_get_help,
            container,
            false,
        )
        val actionButton: Button? = view.findViewById(R.id.action_button)
        val actionFrame: FrameLayout? = view.findViewById(R.id.action_button_frame)

        val webView: WebView? = view.findViewById(R.id.webview)

        // Reports the first missing view by resource name, checking button, then frame, then web
        // view, so a layout mismatch fails fast.
        if (actionButton == null || actionFrame == null || webView == null) {
            val missingId = when {
                actionButton == null -> R.id.action_button
                actionFrame == null -> R.id.action_button_frame
                else -> R.id.webview
            }
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(missingId)}")
        }
        // The frame is hidden here and again after every page load.
        actionFrame.visibility = View.INVISIBLE
        actionButton.contentDescription = "supportNeedHelpButton"

        // Falls back to the default help URL when no url_to_open argument is passed.
        val url = arguments?.getString("url_to_open") ?: "https://help.example/"

        val callback = BackPressCallback(webView)
        // Registered with viewLifecycleOwner, so the callback is removed when the fragment's view
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true

        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // Re-evaluated on each finished load; with no history the callback is off and back
                // reaches the activity.
                callback.isEnabled = view.canGoBack()
                actionFrame.visibility = View.INVISIBLE

                lifecycleScope.launch {
                    // Suspends until the first non-null user arrives, so both scripts run only
                    // after a user is loaded, within the fragment's lifecycle scope.
                    val user = viewModel.userRepository.user.filterNotNull().first()
                    val userId = user.userId
                    val email = user.email

                    // Add the email to prepopulate the contact form
                    email?.let {
                        view.evaluateJavascript(buildBeaconScript(
                            method = "prefill",
                            params = mapOf("email" to it),
                        ), null)
                    }

                    // Add useful debug info to the chat session data
                    val deviceInfo = mapOf(
                        "User ID" to userId.toString(),
                        "OS Version" to SDK_INT.toString(),
                        "App Version" to "4.19.2",
                    )
                    // Session data is sent on every page load, even when the user has no email.
                    view.evaluateJavascript(buildBeaconScript(
                        method = "session-data",
                        params = deviceInfo,
                    ), null)
                }
                super.onPageFinished(view, url)
            }

            @TargetApi(Build.VERSION_CODES.O)
            override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
                // Leaves the screen when the renderer dies; returning true reports the crash as
                // handled, which keeps the app process alive.
                findNavController().navigateUp()
                return true
            }
        }

        webView.loadUrl(url)
        return view
    }

    override fun onDetach() {
        super.onDetach()
        keyboardObserver?.let {
            it.view.viewTreeObserver.removeOnGlobalLayoutListener(it.listener)
        }
    }

    companion object {
        /**
         * Example: method prefill with email a@b yields Beacon('prefill', { 'email' : 'a@b' });
         * after the trailing comma is stripped. An empty map gives Beacon('prefill', { });.
         */
        private fun buildBeaconScript(method: String, params: Map<String, String>): String {
            val paramsString = params.entries.fold(StringBuilder()) { sb, (key, value) ->
                sb.append(" '${escapeJs(key)}' : '${escapeJs(value)}',")
            }.removeSuffix(",")
            return "Beacon('$method', {$paramsString });"
        }

        // Keeps values inside their single-quoted JavaScript string literal
        private fun escapeJs(value: String): String =
            value.replace("\\", "\\\\").replace("'", "\\'")
    }
}
