/*
 * Holds the SDK's shared state as a process-wide singleton and wires its collaborators together.
 * initialize builds each missing dependency once, using the test variant whenever the
 * configuration is in test mode, registers a listener on the consent keys, and then starts
 * validation, the bloom filter fetch and cache setup as coroutines on the main dispatcher.
 * fetchEnvelope runs the envelope repository on the IO dispatcher and delivers the result through
 * notifyCallbacks to the callbacks stored under the same LRIdentifierData. isCountryAtsEnabled
 * stores userCountry, which isLegislationApplicable reads later, so it must run first. appContext
 * must be set before initialize is called.
 */
package ats.helper

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.net.ConnectivityManager
import androidx.preference.PreferenceManager
import androidx.room.Room
import app.bloomfilter.BloomFilterHolder
import app.cache.CacheManager
import app.callback.EnvelopeCallback
import app.callback.InitCallback
import app.configstorage.ConfigurationStorage
import app.database.AtsDatabaseHolder
import app.datasource.BloomFilterDataSource
import app.envelope.EnvelopeNetworkProvider
import app.envelope.EnvelopeRepository
import app.geolocation.GeolocationApi
import app.logging.FileLoggingHandler
import app.network.ServiceUrl
import app.preferences.PreferencesStore
import app.repository.CacheRepository
import app.testing.TestBloomFilterApi
import app.testing.TestCacheRepository
import app.testing.TestConfigManager
import app.testing.TestDeviceInfo
import app.testing.TestEnvelopeApi
import app.testing.TestGeolocationApi
import com.liveramp.ats.database.LRAtsManagerDatabase
import com.liveramp.ats.model.Envelope
import com.liveramp.ats.model.LRAtsConfiguration
import com.liveramp.ats.model.LREvent
import com.liveramp.ats.model.LRIdentifierData
import com.liveramp.ats.model.SdkStatus
import com.liveramp.ats.util.Constants
import java.io.File
import java.util.Calendar
import java.util.concurrent.ConcurrentHashMap
import java.util.logging.Handler
import java.util.logging.Level
import java.util.logging.LogManager
import kotlin.jvm.internal.p_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient

/**
 * Lint is suppressed because the object keeps a Context in appContext for the life of the process.
 */
@SuppressLint("StaticFieldLeak")
internal object AtsManagerHelper {
	/**
	 * initialize dereferences this with !! when it builds the preferences and registers the
	 * listener, so it must be non-null by then.
	 */
	var appContext: Context? = null
	var configuration: LRAtsConfiguration? = null
	var deviceInfo: ConfigurationStorage? = null
	var configManager: ConfigManager? = null
	var envelopeRepository: EnvelopeRepository? = null
	var preferencesStore: PreferencesStore? = null
	var iabConsentData: EnvelopeNetworkProvider? = null
	var atsDatabaseHolder: AtsDatabaseHolder? = null
	var bloomFilterHolder: BloomFilterHolder? = null
	var cacheRepository: CacheRepository? = null
	var cacheManager: CacheManager? = null
	var preferenceListener: PreferenceListener? = null
	/**
	 * Stays null until isCountryAtsEnabled succeeds, and isLegislationApplicable matches against
	 * whatever value is here.
	 */
	var userCountry: String? = null
	var gdprEnabled: Boolean? = null
	var ccpaEnabled: Boolean? = null
	var disabled = false
	/**
	 * Reads and writes go through DisabledStateDelegate rather than the plain disabled field
	 * above.
	 */
	internal var isDisabled: Boolean by DisabledStateDelegate()
	var status = SdkStatus.NOT_INITIALIZED
	private val queuedItems = ArrayList<Any>()
	/**
	 * Callbacks waiting for an envelope, grouped by identifier data; notifyCallbacks removes an
	 * entry once it delivers it.
	 */
	val envelopeCallbacks = ConcurrentHashMap<LRIdentifierData, ArrayList<EnvelopeCallback>>()

	/**
	 * Determines if the user's country is one of the ATS enabled countries of the configuration
	 */
	 internal suspend fun isCountryAtsEnabled(): Boolean {
		// If configManager or its config is missing, this is null and the method returns false,
		// even after the geolocation lookup.
		val configCountries = configManager?.config?.atsEnabledCountries
		p_2.i(this, "ATS enabled countries are: $configCountries")
		val connectivityManager = appContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
		val activeNetworkInfo = connectivityManager?.activeNetworkInfo

		// When offline, the method throws instead of returning false, so callers must handle
		// IllegalArgumentException.
		if (activeNetworkInfo?.isConnectedOrConnecting == true) {
			val geolocationService = if (configuration != null && (configuration as LRAtsConfiguration).isTestMode) {
				TestGeolocationApi(
					ServiceUrl("https://geo.example"),
				)
			} else {
				GeolocationApi(
					ServiceUrl("https://geo.example"),
				)
			}
			// Besides feeding the result, the lookup leaves userCountry set for
			// isLegislationApplicable; a null geolocation leaves it null.
			userCountry = geolocationService.getGeolocation()?.country
			p_2.i(this, "User country is: $userCountry")
			// Example: enabled countries ["US", "GB"] and a user country of "GB" give true, while
			// a null country gives false unless the list holds null.
			return configCountries != null && configCountries.contains(userCountry)
		} else {
			val message = "Device is in offline mode. Unable to determine if device country is enabled in ATS placement."
			throw IllegalArgumentException(message)
		}
	}

	/**
	 * Validates the client configuration, using the remote configuration settings.
	 */
	internal suspend fun validateConfiguration() {
		// Check for appId
		val appId = configuration?.configurationId
		// Both a null and an empty configuration id fail here; the log line is posted to Main, so
		// it may appear after the exception is thrown.
		if (appId.isNullOrEmpty()) {
			val message = "No appId provided!"
			val error = ConfigProvider(message)
			CoroutineScope(Dispatchers.Main).launch {
				p_2.j(this@AtsManagerHelper, "${error.message}")
			}
			throw IllegalArgumentException(message)
		}

		// A missing configManager counts as an invalid configuration.
		var isConfigurationValid = configManager?.isConfigurationValid() ?: false
		if (!isConfigurationValid) {
			// A failed remote check is still accepted if a stored success timestamp (epoch
			// milliseconds as a string) is within 14 days, which is 1,209,600,000 ms and still
			// fits in Int arithmetic; a missing or empty value fails, and a non-numeric value
			// makes toLong throw.
			val appIdDateChecked = preferencesStore?.let {
				PreferencesStore.getString(it.atsPreferences, Constants.ATSKeys.APP_ID_DATE_CHECKED_KEY.value)
			}
			// The last successful check is accepted for 14 days
			if (appIdDateChecked.isNullOrEmpty() || Calendar.getInstance().time.time - appIdDateChecked.toLong() > 14 * 24 * 60 * 60 * 1000) {
				val message = "Failed to validate. Provide valid appId!"
				val error = ConfigProvider(message)
				CoroutineScope(Dispatchers.Main).launch {
					p_2.j(this@AtsManagerHelper, "${error.message}")
				}
				throw IllegalArgumentException(message)
			}
		}
		p_2.i(this, "Configuration loaded.")
		// Passing stores the current time, including when only the 14-day window allowed it, so
		// the window then restarts from now.
		preferencesStore?.run {
			val appIdTime = Calendar.getInstance().time.time.toString()
			atsPreferences?.edit()?.putString(Constants.ATSKeys.APP_ID_DATE_CHECKED_KEY.value, appIdTime)?.apply()
		}
		// Verbose logging follows the remote config flag and is off when no config has loaded.
		FileLoggingHandler.verboseLogging = configManager?.config?.isLoggingEnabled == true
	}

	/**
	 * Launches the event logging coroutine. The event itself is not sent anywhere.
	 */
	fun logEvent(event: LREvent) {
		CoroutineScope(Dispatchers.Main).launch {
		}
	}

	private fun notifyCallbacks(envelope: Envelope?, error: ConfigProvider?, data: LRIdentifierData) {
		// The lookup and the removal run under one lock, so two notifications for the same data
		// cannot both deliver the same list; callbacks run inside the lock on the caller's thread.
		synchronized(envelopeCallbacks) {
			val callbacks = envelopeCallbacks[data]
			envelopeCallbacks.remove(data)
			callbacks?.forEach {
				it.invoke(envelope, error)
				// The warning is logged once for each callback invoked.
				if (configManager?.config?.isPlacementApproved == false) {
					p_2.l(
						this,
						"Placement is not approved yet. Returned envelope is not " +
							"functional and it's for test purposes only.",
					)
				}
			}
		}
	}

	/**
	 * Fetch envelope
	 */
	internal fun fetchEnvelope(
		ids: HashMap<String, String>,
		identifierCount: Int,
		data: LRIdentifierData,
	) {
		// With no identifiers the error is delivered at once on the caller's thread, and no
		// coroutine is started.
		if (ids.isEmpty()) {
			val message = "All identifiers provided are null or empty"
			p_2.j(this, message)
			notifyCallbacks(null, ConfigProvider(message), data)
			return
		}

		CoroutineScope(Dispatchers.Main).launch {
			try {
				// The repository call runs on IO, and the callbacks are then notified back on
				// Main.
				val envelope = withContext(Dispatchers.IO) {
					// A missing key yields null for that identifier; a null repository yields a
					// null envelope and so the "Unable to get" error.
					envelopeRepository?.fetchEnvelope(
						ids["SHA-1"],
						ids["SHA-256"],
						ids[""],
						ids["CustomId"],
						identifierCount,
						gdprEnabled,
						ccpaEnabled,
						"" + (appContext?.packageName ?: ""),
					)
				}
				if (envelope != null) {
					notifyCallbacks(envelope, null, data)
				} else {
					notifyCallbacks(
						null,
						ConfigProvider("Unable to get the envelope for identifier."),
						data,
					)
				}
			} catch (e: Exception) {
				// Any exception from the repository becomes an error passed to the same callbacks,
				// so each waiting callback still hears back.
				notifyCallbacks(
					null,
					ConfigProvider("Error occurred while getting the envelope: ${e.message}"),
					data,
				)
			}
		}
	}

	internal fun isLegislationApplicable(isGdpr: Boolean): Boolean {
		p_2.i(this, "Your country and region is: $userCountry")
		// isGdpr selects the GDPR geo-targeting block, otherwise the CCPA block; both compare
		// against userCountry as it was last set.
		val geoTargeting = if (isGdpr) {
			configManager?.config?.geoTargeting?.gdpr
		} else {
			configManager?.config?.geoTargeting?.ccpa
		}

		// Example: GDPR countries ["DE"] with userCountry "DE" give true; a missing config or
		// country list gives false.
		return when (val countries = geoTargeting?.countries) {
			null -> false
			else -> countries.contains(userCountry)
		}
	}

	/**
	 * Initialize the SDK
	 *
	 * @param lrConfiguration #LRAtsConfiguration
	 * @param listener #InitCallback
	 */
	internal fun initialize(lrConfiguration: LRAtsConfiguration, listener: InitCallback) {
		// Every handler on the process-wide root java.util.logging logger is removed and replaced
		// by a single FileLoggingHandler at FINE level.
		val rootLogger = LogManager.getLogManager().getLogger("")
		val h: Array<Handler> = rootLogger.handlers
		for (i in h.indices) {
			rootLogger.removeHandler(h[i])
		}
		rootLogger.addHandler(FileLoggingHandler())
		rootLogger.level = Level.FINE
		configuration = lrConfiguration
		FileLoggingHandler.fileLoggingEnabled = lrConfiguration.logToFileEnabled
		FileLoggingHandler.logDirectory = File("${appContext?.filesDir?.absolutePath}/logs/")
		if (configuration?.logToFileEnabled == true) {
			p_2.l(this, "Logging is enabled. Location of the log files is ${appContext?.filesDir?.absolutePath}/logs/")
        } else {
            // When file logging is off, FileLoggingHandler.onFileLoggingDisabled runs on IO
            // without blocking initialize.
            CoroutineScope(Dispatchers.IO).launch {
                FileLoggingHandler.onFileLoggingDisabled()
            }
        }

        // Each component is built only while null, so a later initialize keeps the earlier
        // instances even if its configuration differs.
        if (preferencesStore == null) {
            preferencesStore = PreferencesStore(
                PreferenceManager.getDefaultSharedPreferences(appContext!!),
                appContext?.applicationContext?.getSharedPreferences("com.selmemex.ats.preferences", Context.MODE_PRIVATE),
            )
		}

		if (deviceInfo == null) {
			deviceInfo =
				if (appContext != null) {
					if (configuration != null && (configuration as LRAtsConfiguration).isTestMode) {
						TestDeviceInfo(appContext as Context)
					} else {
						ConfigurationStorage(appContext as Context)
					}
				} else {
					null
				}
		}

		// configuration was assigned above, so the !! here holds; the configuration id becomes
		// part of the config service URL.
		if (configManager == null) {
			val configurationService =
				ServiceUrl(
					"https://atsod.example/" + configuration!!.configurationId + "/",
				)
			configManager =
				if (configuration != null && (configuration as LRAtsConfiguration).isTestMode) {
					TestConfigManager(configurationService, deviceInfo, configuration!!, preferencesStore)
				} else {
					ConfigManager(
						configurationService,
						deviceInfo,
						configuration!!,
						preferencesStore,
					)
				}
		}

		// Consent strings are read once from the default preferences when this is built; changes
		// to the same three keys are watched by preferenceListener below.
		if (iabConsentData == null) {
			val ccpaConsent = preferencesStore?.let {
				PreferencesStore.getString(it.defaultPreferences, Constants.IABKeys.IAB_CCPA_KEY.value)
			}
			val purposeConsents = preferencesStore?.let {
				PreferencesStore.getString(it.defaultPreferences, Constants.IABKeys.IABTCF_PURPOSE_CONSENTS_KEY.value)
			}
			val vendorConsents = preferencesStore?.let {
				PreferencesStore.getString(it.defaultPreferences, Constants.IABKeys.IABTCF_VENDOR_CONSENTS_KEY.value)
			}
			iabConsentData = EnvelopeNetworkProvider(
				vendorConsents = vendorConsents,
				purposeConsents = purposeConsents,
				usPrivacyString = ccpaConsent,
			)
		}

		// The Room database is shared through LRAtsManagerDatabase.instance and is in-memory in
		// test mode; a schema change drops the data, and queries are allowed on the main thread.
		if (atsDatabaseHolder == null && appContext != null) {
			val inMemory = configuration != null && (configuration as LRAtsConfiguration).isTestMode
			if (LRAtsManagerDatabase.instance == null) {
				val builder = if (inMemory) {
					Room.inMemoryDatabaseBuilder(appContext!!, LRAtsManagerDatabase::class.java)
				} else {
					Room.databaseBuilder(appContext!!, LRAtsManagerDatabase::class.java, "")
				}
				LRAtsManagerDatabase.instance = builder
					.fallbackToDestructiveMigration()
					.allowMainThreadQueries()
					.build()
			}
			atsDatabaseHolder = AtsDatabaseHolder(LRAtsManagerDatabase.instance!!)
		}

		// envelopeService stays null outside test mode, so EnvelopeRepository then receives null
		// for it.
		if (envelopeRepository == null) {
			var envelopeService: TestEnvelopeApi? = null
			if (configuration != null && (configuration as LRAtsConfiguration).isTestMode) {
				ServiceUrl("").also {
					envelopeService =
						TestEnvelopeApi(
							it,
							preferencesStore,
							configManager,
						)
				}
			}
			envelopeRepository =
				EnvelopeRepository(
					envelopeService,
					atsDatabaseHolder,
					configManager,
				)
		}

		if (bloomFilterHolder == null) {
			val downloadManager = appContext?.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
			val contentResolver = appContext?.contentResolver
			val bloomFilterStoragePath =
				File("${appContext?.filesDir?.absolutePath}/bloom_filters/")
			val httpClient = OkHttpClient()
			val pendingDownloads = LinkedHashMap<Long, String>()

			// Both variants read from a data source built on the same database holder.
			bloomFilterHolder =
				if (configuration != null && (configuration as LRAtsConfiguration).isTestMode) {
					TestBloomFilterApi(BloomFilterDataSource(atsDatabaseHolder))
				} else {
					BloomFilterHolder(BloomFilterDataSource(atsDatabaseHolder))
				}
		}

		if (cacheRepository == null) {
			cacheRepository =
				if (configuration != null && (configuration as LRAtsConfiguration).isTestMode) {
					TestCacheRepository(atsDatabaseHolder)
				} else {
					CacheRepository(atsDatabaseHolder)
				}
		}

		if (cacheManager == null) {
			val connectivityManager = appContext?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
			cacheManager =
				CacheManager()
		}

		// A new listener is created and registered on every call, for the same three IAB keys read
		// above.
		preferenceListener =
			PreferenceListener(
				listOf(
					Constants.IABKeys.IAB_CCPA_KEY.value,
					Constants.IABKeys.IABTCF_PURPOSE_CONSENTS_KEY.value,
					Constants.IABKeys.IABTCF_VENDOR_CONSENTS_KEY.value,
				),
			)
		PreferenceManager.getDefaultSharedPreferences(appContext!!)
			?.registerOnSharedPreferenceChangeListener(
				preferenceListener,
			)

		// Validate the configuration
		val validation = CoroutineScope(Dispatchers.Main).launch {
			validateConfiguration()
		}

		// The bloom filters are fetched first, then the coroutine waits for validation; a job that
		// failed by throwing counts as cancelled, so the listener gets false in that case.
		CoroutineScope(Dispatchers.Main).launch {
			bloomFilterHolder?.fetchBloomFilters()
			validation.join()
			listener.invoke(!validation.isCancelled, null)
		}

		// Cache setup runs on its own and is not awaited before the listener is invoked.
		CoroutineScope(Dispatchers.Main).launch {
			cacheManager?.initializeCache()
		}
	}
}
