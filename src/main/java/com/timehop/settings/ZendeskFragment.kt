/*
 * Shows a support help site in a WebView, choosing between a Beacon-based help page and a
 * language-specific help center from one boolean setting in the shared view model. onCreateView
 * inflates the binding, picks the base URL, registers a back-press callback and loads the page.
 * The WebViewClient then toggles that callback and the help button after every page load. In
 * flagged mode each finished page receives the user's email and session data through beaconScript.
 * Otherwise the button opens a prefilled new-request form, and history is cleared once a later
 * page finishes. On devices below R with the flag set, onAttach adds a global layout listener that
 * onDetach removes.
 */
package com.timehop.settings

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.ui.text.intl.LocaleList
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.timehop.data.User
import com.timehop.settings.databinding.FragmentZendeskBinding

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import layout.LayoutListenerHelper
import org.json.JSONObject
import ui.SupportViewModel

class ZendeskFragment : Fragment() {
    /**
     * Activity-scoped, so settings and userSource come from the view model the host activity
     * shares.
     */
    private val viewModel: SupportViewModel by activityViewModels()
    /**
     * Non-null only when onAttach ran below R with the flag set, so onDetach removes a listener
     * only when one was added.
     */
    private var layoutHelper: LayoutListenerHelper? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If this device is running an OS >= R, nothing to do here
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return

        // Listen for layout changes of the activity content
        if (viewModel.settings.getBoolean(DEFAULT_FLAG, false)) {
            // Casts the attaching context to an Activity and listens on its content root.
            val activityRoot = (context as Activity).findViewById<View>(android.R.id.content)
            layoutHelper = LayoutListenerHelper(context, activityRoot).also {
                it.rootView.viewTreeObserver.addOnGlobalLayoutListener(it.layoutListener)
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentZendeskBinding.inflate(inflater, container, false)

        // The frame starts hidden, and only the non-flag branch of onPageFinished shows it.
        binding.actionButtonFrame.visibility = View.INVISIBLE

        val baseUrl: String
        // The same flag is read in onAttach and onPageFinished, so all three places pick the same
        // mode.
        if (viewModel.settings.getBoolean(DEFAULT_FLAG, false)) {
            baseUrl = "https://help.example/"
            binding.actionButton.contentDescription = "supportNeedHelpButton"
        } else {
            val locale = LocaleList.current[0]
            baseUrl = "https://support.example/hc/${locale.language}/"

            binding.actionButton.contentDescription = "supportNeedHelpButton"
            // Opens the new request form filled in with the user's details
            binding.actionButton.setOnClickListener {
                // A coroutine is needed because loadRequestNew suspends until userSource emits.
                lifecycleScope.launch {
                    loadRequestNew(binding, baseUrl)
                }
            }
        }

        val backPressCallback = BackPressCallback(binding)
        // Tied to viewLifecycleOwner, so the dispatcher drops the callback when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                backPressCallback,
        )

        binding.webview.run {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
            }

            webViewClient = object : WebViewClient() {
                // Set when the request form finishes loading. The next finished page clears
                // history, so back cannot return to the form.
                private var clearHistoryPending = false
                override fun onPageFinished(view: WebView, url: String) {
                    // Back handling is on only while the WebView has history. Otherwise the press
                    // goes to the next handler.
                    backPressCallback.isEnabled = view.canGoBack()

                    if (viewModel.settings.getBoolean(DEFAULT_FLAG, false)) {
                        binding.actionButton.isInvisible = true

                        if (clearHistoryPending) {
                            view.clearHistory()
                            clearHistoryPending = false
                        }

                        // Runs on every page load and waits for the first user value, cast to
                        // User.
                        lifecycleScope.launch {
                            // Pass the user's details to the Beacon
                            val localUser = viewModel.userSource.first() as User
                            val userId = localUser.userId
                            val userEmail = localUser.email

                            val androidVersion = Build.VERSION.SDK_INT
                            // The email prefill is skipped when it is null, but session data is
                            // always sent.
                            if (userEmail != null)
                                view.evaluateJavascript(beaconScript("prefill", mapOf("email" to userEmail)), null)
                            view.evaluateJavascript(
                                    beaconScript(
                                            "session-data",
                                            mapOf(
                                                    "User ID" to userId.toString(),
                                                    "OS Version" to androidVersion.toString(),
                                                    "App Version" to "4.17.13",
                                            ),
                                    ),
                                    null,
                            )
                        }
                    } else if (url.contains("requests/new")) {
                        // Hide the help button on the new request form
                        binding.actionButton.isInvisible = true
                        clearHistoryPending = true
                    } else {
                        // The frame must be shown as well, because it starts INVISIBLE.
                        binding.actionButton.isVisible = true
                        binding.actionButtonFrame.isVisible = true
                        binding.actionButton.bringToFront()
                        if (clearHistoryPending) {
                            view.clearHistory()
                            clearHistoryPending = false
                        }
                    }
                    // The base call runs after the branches, whichever mode applied.
                    super.onPageFinished(view, url)
                }

                @TargetApi(Build.VERSION_CODES.O)
                override fun onRenderProcessGone(
                        view: WebView,
                        detail: RenderProcessGoneDetail,
                ): Boolean {
                    // Returning true marks the crash as handled so the app is not killed. The
                    // fragment is popped because this WebView can no longer be used.
                    findNavController().popBackStack()
                    return true
                }
            }

            loadUrl(baseUrl)
        }

        return binding.root
    }

    private suspend fun loadRequestNew(binding: FragmentZendeskBinding, baseUrl: String) {
        val subscription = viewModel.userSource.first() as User
        // A null email becomes an empty, URI-encoded value, while userId is inserted as it stands.
        binding.webview.loadUrl("${baseUrl}requests/new?email=${Uri.encode(subscription.email.orEmpty())}&id=${subscription.userId}&os=android&version=4.17.13")
    }

    override fun onDetach() {
        super.onDetach()
        layoutHelper?.let {
            it.rootView.viewTreeObserver.removeOnGlobalLayoutListener(it.layoutListener)
        }
    }

    companion object {
        const val DEFAULT_FLAG = "settings_get_help_url_helpscout_android"

        fun beaconScript(instruction: String, data: Map<String, String>): String {
            var payload = "Beacon('$instruction', {"
            data.entries.forEach {
                payload += " ${JSONObject.quote(it.key)} : ${JSONObject.quote(it.value)},"
            }
            // Drops the comma after the last entry before closing the object.
            return payload.removeSuffix(",") + " });"
        }
    }
}
