package com.timehop

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.activity.ComponentActivity
import app.component.data.FeatureFlagRepository
import com.timehop.session.SessionManager
import app.coroutines.CoroutineScopeProvider
import ui.theme.ThemeManager

/**
 * Opens a content source's sign-in page (the intent's data) and, when the page sends the user back
 * to the app, returns that callback to the caller with the source it was opened for.
 */
class AuthHandler : ComponentActivity() {

    lateinit var sharedPreferences: SharedPreferences
    lateinit var scopeProvider: CoroutineScopeProvider
    lateinit var themeManager: ThemeManager
    lateinit var featureFlagRepository: FeatureFlagRepository
    lateinit var sessionManager: SessionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as TimehopApplication).appComponent.injectAuthHandler(this)
        if (savedInstanceState == null) {
            startActivity(Intent(Intent.ACTION_VIEW, intent.data))
        }
    }

    private var opened = false

    /** Back from the page without its callback (onNewIntent, which finishes, comes first): cancelled at once. */
    override fun onResume() {
        super.onResume()
        if (opened) finish() else opened = true
    }

    /**
     * The page's callback, with its query parameters (the source's code or token) as extras;
     * Facebook's expiration is a long, as its sign-in gives it.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val result = Intent().setData(intent.data).putExtra("source", getIntent().getStringExtra("source"))
        intent.data?.let { uri -> uri.queryParameterNames.forEach { result.putExtra(it, uri.getQueryParameter(it)) } }
        intent.data?.getQueryParameter("expiration")?.let { result.putExtra("expiration", it.toLong()) }
        setResult(RESULT_OK, result)
        finish()
    }
}
