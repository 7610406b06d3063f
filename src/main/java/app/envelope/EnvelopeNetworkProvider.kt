/*
 * Fetches and refreshes an envelope over the API client, and reads the stored consent strings that
 * go with each request. Both network methods build the same consent arguments. The code is 4 for a
 * GDPR user, otherwise 3 for a CCPA user, otherwise null, and the string comes from
 * getConsentString, so GDPR wins when both flags are true. Each method returns the cast response
 * body on success and null on an unsuccessful response or any exception. isValidCcpaString and
 * hasUserConsent are separate checks on raw consent strings and are not called from the fetch or
 * refresh path.
 */
package app.envelope

import ats.helper.ConfigHolder
import com.liveramp.ats.model.Envelope
import com.liveramp.ats.util.Constants
import kotlin.jvm.internal.p_2
import network.ApiClient
import prefs.PreferencesStore
import strings.StringSlices

open class EnvelopeNetworkProvider {
    constructor(
        service: ApiClient? = null,
        consentStore: PreferencesStore? = null,
        configuration: ConfigHolder? = null
    ) {
        // Property initializers below run before this constructor body, so these assignments are
        // not overwritten by the null defaults.
        this.service = service
        this.consentStore = consentStore
        this.configuration = configuration
    }

    /**
     * All three collaborators may be null. A null service makes each network call throw into its
     * catch and return null, a null consent store makes getConsentString fall back to an empty
     * string, and a null configuration sends a null pId.
     */
    private var service: ApiClient? = null
    private var consentStore: PreferencesStore? = null
    private var configuration: ConfigHolder? = null

    /**
     * Each of the four emails is sent with domainHash beside it only when that email is non-null,
     * so an absent email leaves both of its slots null.
     */
    open suspend fun fetchEnvelope(
        preEmailA: String?,
        preEmailB: String?,
        preEmailC: String?,
        preEmailD: String?,
        domainHash: Int,
        isGdprUser: Boolean?,
        isCcpaUser: Boolean?,
        customTag: String?
    ): Envelope? {
        try {
            val response = service!!.api.getEnvelope(
                configuration?.config?.pId, if (preEmailA != null) domainHash else null,
                preEmailA, if (preEmailB != null) domainHash else null, preEmailB,
                if (preEmailC != null) domainHash else null, preEmailC, if (preEmailD != null) domainHash else null,
                preEmailD, if (isGdprUser == true) 4 else if (isCcpaUser == true) 3 else null,
                getConsentString(isGdprUser, isCcpaUser), customTag
            )
            // Only a response for which response.a.g() is true yields an envelope; otherwise the
            // text of response.c is logged and control falls through to the final null.
            if (response.a.g()) {
                p_2.i(
                    this,
                    "Generating new envelope: " + response.a.a.a
                )
                p_2.i(
                    this,
                    "Response get envelope string: " + (response.b as Envelope?)?.envelope
                )
                return response.b as Envelope?
            } else {
                p_2.l(
                    this,
                    "Failed to retrieve envelope: " + response.c?.string()
                )
            }
        } catch (e: Exception) {
            p_2.l(
                this,
                "Failed to retrieve envelope. " + e.message
            )
        }
        return null
    }

    /**
     * Sends the current envelope's string with the fixed argument 19 and the same consent code and
     * string as fetchEnvelope; a null envelope throws at envelope!!, and the catch turns that into
     * a null result.
     */
    open suspend fun refreshEnvelope(envelope: Envelope?, isGdprUser: Boolean?, isCcpaUser: Boolean?,
                                     customTag: String?): Envelope? {
        try {
            val response = service!!.api.refreshEnvelope(
                configuration?.config?.pId, 19, envelope!!.envelope,
                if (isGdprUser == true) 4 else if (isCcpaUser == true) 3 else null,
                getConsentString(isGdprUser, isCcpaUser), customTag
            )
            if (response.a.g()) {
                p_2.i(
                    this,
                    "Refreshing envelope: " + response.a.a.a
                )
                p_2.i(
                    this,
                    "Response refresh envelope string: " + (response.b as Envelope?)?.envelope
                )
                return response.b as Envelope?
            } else {
                p_2.l(
                    this,
                    "Failed to refresh envelope: " + response.c?.string()
                )
            }
        } catch (e: Exception) {
            p_2.l(
                this,
                "Failed to refresh envelope. " + e.message
            )
        }
        return null
    }

    /**
     * GDPR is checked first, so a user flagged for both regimes gets the TCF string. For either
     * flag, a missing store or missing key gives an empty string, while null is returned only when
     * neither flag is true.
     */
    open fun getConsentString(isGdprUser: Boolean?, isCcpaUser: Boolean?): String? {
        if (isGdprUser == true) {
            return if (consentStore != null) {
                PreferencesStore.getString(
                    consentStore!!.preferences,
                    Constants.IABKeys.IABTCF_TC_STRING_KEY.value
                ) ?: ""
            } else {
                ""
            }
        }
        return if (isCcpaUser == true) {
            if (consentStore != null) {
                PreferencesStore.getString(
                    consentStore!!.preferences,
                    Constants.IABKeys.IAB_CCPA_KEY.value
                ) ?: ""
            } else {
                ""
            }
        } else {
            null
        }
    }

    /****
     * Checks if value in CCPA String is valid.
     * Valid characters are 'Y', 'N' and '-'.
     * Returns true only when the third character is 'N'.
     */
    open fun isValidCcpaString(ccpaStr: String?): Boolean {
        // Example: "1YNN" has length 4 and a digit first. Its last three characters are each
        // matched against Constants.a, adding one entry to valid per match, and it passes only
        // when that count equals Constants.a.size. The result is then whether ccpaStr[2], here
        // 'N', is 'N'.
        if (ccpaStr != null && !ccpaStr.isEmpty() && ccpaStr.length == 4) {
            val chars = ccpaStr.substring(1).toCharArray()
            val valid: MutableList<Char> =
                ArrayList()
            for (ch in chars) {
                for (c in Constants.a) {
                    if (ch == c) {
                        valid.add(ch)
                        break
                    }
                }
            }
            if (ccpaStr[0].isDigit() && valid.size == Constants.a.size) {
                return ccpaStr[2] == 'N'
            }
            // Reached when the first character is not a digit or the match count differs; control
            // falls through to return false.
            p_2.l(
                this, "CCPA string contains invalid characters. Only valid characters are " +
                        "'Y', 'N' and '-'. Passed string: " + ccpaStr
            )
        } else {
            p_2.l(
                this,
                "CCPA string in SharedPrefs is not 4 characters long, it is invalid."
            )
        }
        return false
    }

    /****
     * Consent is present only when the fast check string has '1' at index 96 and
     * the first 10 characters of the consent string are all '1'.
     */
    open fun hasUserConsent(consentFastCheckStr: String?, consentString: String?): Boolean {
        if (consentFastCheckStr != null && !consentFastCheckStr.isEmpty() && consentString != null
            && !consentString.isEmpty()
        ) {
            val chars = consentFastCheckStr.toCharArray()
            // Index 96 exists only when the fast check string has at least 97 characters; a
            // shorter string, or a character other than '1' there, skips to the final log and
            // false.
            if (96 < chars.size && chars[96] == '1') {
                val consentStr =
                    StringSlices.takeFirst(10, consentString)
                // A slice shorter than 10 characters is not checked at all and falls through to
                // false.
                if (consentStr.length == 10) {
                    for (c in consentStr.toCharArray()) {
                        if (c != '1') {
                            p_2.l(
                                this,
                                "Consent is not given by user."
                            )
                            return false
                        }
                    }
                    return true
                }
            }
        } else {
            p_2.l(
                this, "Consent fast check string, requested by IAB standard is missing, consent " +
                        "is not present."
            )
            return false
        }
        p_2.l(this, "Consent is not given by user.")
        return false
    }
}
