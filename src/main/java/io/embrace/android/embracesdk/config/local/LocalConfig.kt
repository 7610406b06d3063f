/*
 * Builds the SDK's local configuration from the app's string resources. fromResources looks up an
 * app id unless one is passed, then an NDK flag and a Base64-encoded JSON block, and hands them to
 * buildConfig. buildConfig rejects a missing app id, logs the native-crash setting and parses the
 * JSON with Gson. It falls back to a default SdkLocalConfig when the JSON is absent or fails to
 * parse.
 */
package io.embrace.android.embracesdk.config.local

import E7.SerializedName
import android.content.Context
import android.util.Base64
import com.google.gson.Gson
import io.embrace.android.embracesdk.EmbraceLogger
import io.embrace.android.embracesdk.internal.ApkToolsConfig
import io.embrace.android.embracesdk.logging.InternalStaticEmbraceLogger

class LocalConfig(
    val appId: String,
    @SerializedName("ndk_enabled")
    val ndkEnabled: Boolean,
    val sdkConfig: SdkLocalConfig
) {
    companion object {
        private const val BUILD_INFO_APP_ID = "emb_app_id"
        private const val BUILD_INFO_NDK_ENABLED = "emb_ndk_enabled"
        private const val BUILD_INFO_SDK_CONFIG = "emb_sdk_config"

        private const val NDK_ENABLED_DEFAULT = false

        @JvmStatic
        fun fromResources(context: Context, appId: String?): LocalConfig {
            return try {
                val resources = context.resources

                // A passed appId wins. Otherwise the resource is required: if it is missing,
                // getIdentifier returns 0, getString throws, and the catch below handles it.
                val embraceAppId = ((appId
                    ?: resources.getString(getResourcesIdentifier(context, BUILD_INFO_APP_ID, "string"))))

                // A missing resource gives false, as does any text other than "true" in any case.
                // The build-time disable flag forces false regardless.
                val ndkEnabled = (getResourcesIdentifier(context, BUILD_INFO_NDK_ENABLED, "string")
                    .takeIf { it != 0 }?.let(resources::getString)?.toBoolean() ?: NDK_ENABLED_DEFAULT) &&
                    !ApkToolsConfig.IS_NDK_DISABLED

                val configJson = getResourcesIdentifier(context, BUILD_INFO_SDK_CONFIG, "string")
                    .takeIf { it != 0 }?.let { sdkConfigJsonId ->
                        val configJsonEncoded = resources.getString(sdkConfigJsonId)
                        // The decoded bytes are the UTF-8 JSON. Malformed Base64 throws and is
                        // wrapped below, and a missing resource leaves configJson null.
                        String(Base64.decode(configJsonEncoded, Base64.DEFAULT), Charsets.UTF_8)
                    }

                buildConfig(embraceAppId, ndkEnabled, configJson)
            } catch (ex: Exception) {
                // This wraps every failure, including buildConfig's empty-app-id rejection, so
                // callers see a single exception type.
                throw IllegalStateException("Failed to load local config from resources.", ex)
            }
        }

        internal fun getResourcesIdentifier(context: Context, configProperty: String, type: String): Int {
            return context.resources.getIdentifier(configProperty, type, context.packageName)
        }

        /**
         * Build config from the given parameters means settings will be used(if provided) wherever possible.
         */
        fun buildConfig(appId: String?, ndkEnabled: Boolean, configJson: String?): LocalConfig {
            if (appId.isNullOrEmpty()) {
                throw IllegalArgumentException("Embrace AppId cannot be null or empty.")
            }

            val enabledString = if (ndkEnabled) "enabled" else "disabled"
            InternalStaticEmbraceLogger.log(
                "Native crash capture is $enabledString",
                severity = EmbraceLogger.Severity.INFO,
                logExceptionTelemetry = true
            )

            val gson = Gson()

            // Null or empty JSON skips parsing, and a parse failure is logged and treated like no
            // config.
            val sdkConfig: SdkLocalConfig? = configJson.takeIf { !it.isNullOrEmpty() }?.run {
                try {
                    gson.fromJson(this, SdkLocalConfig::class.java)
                } catch (e: Exception) {
                    InternalStaticEmbraceLogger.log(
                        "Failed to parse Embrace config from config json file.",
                        severity = EmbraceLogger.Severity.ERROR,
                        exception = e,
                    )
                    null
                }
            }
            return LocalConfig(appId, ndkEnabled, sdkConfig ?: SdkLocalConfig())
        }
    }
}
