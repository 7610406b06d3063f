/*
 * Sends requests to the backend API over OkHttp and turns each reply into a Resource. Most calls
 * build a Request against baseUrl and send it through the shared client, which adds the supplied
 * interceptor. A successful reply becomes Success, holding the body decoded by the shared Json or,
 * for verifyPhoneNumber, the number itself. A failed reply becomes Error, holding the status code
 * and the raw body text. Suspend calls do this conversion on dispatcher after await(), while
 * legacySignIn blocks the calling thread with execute(), and the two Rx wrappers expose phone
 * checks as Completable.
 */
package com.timehop.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.di.NetworkDefaults
import com.timehop.data.ClientConfig
import com.timehop.data.ContentSource
import com.timehop.data.Credentials
import com.timehop.data.SignInResponse
import com.timehop.data.await
import io.reactivex.Completable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * dispatcher only hosts the reading and decoding of response bodies; the network wait itself
 * happens in await().
 */
class TimehopApi(
	baseClient: OkHttpClient,
	timehopInterceptor: Interceptor,
	val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

	/**
	 * Built from baseClient, so it keeps that client's settings, replacing only the connect
	 * timeout and appending the interceptor after any the base client already has.
	 */
	val client = baseClient.newBuilder()
		.connectTimeout(5, TimeUnit.SECONDS)
		.addInterceptor(timehopInterceptor)
		.build()

	/** The API host: the base URL setting, or the production API. */
	val baseUrl = NetworkDefaults.baseUrl("https://api.service.example/")

	/**
	 * ignoreUnknownKeys keeps extra server fields from failing decoding, and encodeDefaults makes
	 * request bodies include properties left at their default values.
	 */
	val json = Json {
		ignoreUnknownKeys = true
		encodeDefaults = true
		isLenient = true
	}

	suspend fun config(): Resource<ClientConfig> {
		val request = Request.Builder()
			.url("${baseUrl}client_config")
			.get()
			.build()

		// A non-2xx status gives Error rather than throwing, but a success body that fails to
		// decode throws out of this call; use closes the body once it is read.
		return client.newCall(request).await().let {
			withContext(dispatcher) {
				if (it.isSuccessful) {
					Success(json.decodeFromString<ClientConfig>(it.body!!.use { body ->
						body.string()
					}))
				} else {
					Error(it.code, it.body!!.use { body -> body.string() })
				}
			}
		}
	}

	fun configLiveData(): LiveData<ClientConfig> = liveData {
		// An exception from config() is swallowed by runCatching, and a null from getDataOrNull
		// falls back to ClientConfig(), so exactly one value is emitted.
		emit(runCatching { config() }.getOrNull()?.getDataOrNull() ?: ClientConfig())
	}

	suspend fun contentSource(
		accessToken: String,
		contentSourceId: String,
	): Resource<ContentSource> {
		// The id is placed into the path as is, without encoding.
		val request = Request.Builder()
			.url("${baseUrl}content_sources/$contentSourceId")
			.withAuth(accessToken)
			.get()
			.build()

		return client.newCall(request).await().let {
			withContext(dispatcher) {
				if (it.isSuccessful) {
					Success(json.decodeFromString<ContentSource>(it.body!!.use { body ->
						body.string()
					}))
				} else {
					Error(it.code, it.body?.use { body -> body.string() }!!)
				}
			}
		}
	}

	suspend fun contentSources(accessToken: String): Resource<List<ContentSource>> {
		val request = Request.Builder()
			.url("${baseUrl}content_sources")
			.withAuth(accessToken)
			.get()
			.build()

		return client.newCall(request).await().let {
			withContext(dispatcher) {
				if (it.isSuccessful) {
					// The body must be a JSON array; each element decodes as one ContentSource.
					Success(json.decodeFromString<List<ContentSource>>(it.body!!.use { body ->
						body.string()
					}))
				} else {
					Error(it.code, it.body?.use { body -> body.string() }!!)
				}
			}
		}
	}

	/**
	 * Runs synchronously on the caller's thread, so a network failure surfaces as the declared
	 * IOException.
	 */
	@Throws(IOException::class)
	fun legacySignIn(
		phoneNumber: String? = null,
		code: String? = null,
		accessToken: String? = null,
		intent: String,
	): Resource<SignInResponse> {
		val request = Request.Builder()
			.url("${baseUrl}sessions/signin")
			.post(FormBody.Builder().apply {
				// Only non-null arguments become fields, so passing phoneNumber and code sends
				// phone_number, code and intent, with no access_token.
				phoneNumber?.let { add("phone_number", it) }
				code?.let { add("code", it) }
				accessToken?.let { add("access_token", it) }
				add("intent", intent)
			}.build())
			.build()

		return client.newCall(request).execute().let {
			if (it.isSuccessful) {
				Success(json.decodeFromString<SignInResponse>(it.body!!.use { body -> body.string() }))
			} else {
				Error(it.code, it.body?.use { body -> body.string() }!!)
			}
		}
	}

	suspend fun signIn(identity: Credentials): Resource<SignInResponse> {
		// This when has no else, so a new Credentials subtype needs a branch here and in signUp.
		val type = when (identity) {
			is Credentials.Apple -> "apple"
			is Credentials.Facebook -> "facebook"
			is Credentials.Google -> "google"
			is Credentials.PhoneNumber -> "phone_number"
		}

		// Encoding as Credentials rather than the concrete subtype uses the base type's serializer.
		val body = json.encodeToString<Credentials>(identity).toRequestBody()
		val request = Request.Builder()
			.url("${baseUrl}identities/$type/signin")
			.post(body)
			.build()

		// Same reply handling as signUp; only the path segment differs.
		return client.newCall(request).await()
			.let {
				withContext(dispatcher) {
					if (it.isSuccessful) {
						Success(json.decodeFromString<SignInResponse>(it.body!!.use { body -> body.string() }))
					} else {
						Error(it.code, it.body?.use { body -> body.string() }!!)
					}
				}
			}
	}

	suspend fun signUp(identity: Credentials): Resource<SignInResponse> {
		val type = when (identity) {
			is Credentials.Apple -> "apple"
			is Credentials.Facebook -> "facebook"
			is Credentials.Google -> "google"
			is Credentials.PhoneNumber -> "phone_number"
		}

		// The type string chosen above selects the endpoint, while the body still carries the full
		// serialized credentials.
		val body = json.encodeToString<Credentials>(identity).toRequestBody()
		val request = Request.Builder()
			.url("${baseUrl}identities/$type/signup")
			.post(body)
			.build()

		return client.newCall(request)
			.await()
			.let {
				withContext(dispatcher) {
					if (it.isSuccessful) {
						Success(json.decodeFromString<SignInResponse>(it.body!!.use { body -> body.string() }))
					} else {
						Error(it.code, it.body?.use { body -> body.string() }!!)
					}
				}
			}
	}

	/**
	 * Completes once a code is sent to the number. A number the backend refuses fails with its
	 * answer (an IllegalArgumentException); a network failure fails as it was thrown.
	 */
	fun verifyPhoneCompletable(phoneNumber: String): Completable {
		return rxCompletable {
			val result = verifyPhoneNumber(phoneNumber)
			// A Success result falls through, so the Completable completes.
			if (result is Error) throw IllegalArgumentException(result.message)
		}
	}

	/** Completes when the code is the one sent to the number; fails otherwise. */
	fun validatePhoneNumberCompletable(code: String, phoneNumber: String): Completable = rxCompletable {
		// addPathSegment and addQueryParameter percent-encode their values, so a number with
		// reserved characters stays one path segment.
		val url = "${baseUrl}phone_numbers".toHttpUrl().newBuilder()
			.addPathSegment(phoneNumber).addPathSegment("validation").addQueryParameter("code", code).build()
		// Runs in the rxCompletable coroutine without switching to dispatcher; the body is never
		// read, and use closes the response whether or not it throws.
		client.newCall(Request.Builder().url(url).get().build()).await().use {
			if (!it.isSuccessful) throw IOException("Phone number validation failed: ${it.code}")
		}
	}

	suspend fun verifyPhoneNumber(phoneNumber: String): Resource<String> {
		val request = Request.Builder()
			.url("${baseUrl}phone_verifier")
			.post(FormBody.Builder().add("phone_number", phoneNumber).build())
			.build()

		return client.newCall(request).await()
			.let {
				withContext(dispatcher) {
					if (it.isSuccessful) {
						// The reply body is ignored on success; the caller gets back the number it
						// passed in.
						Success(phoneNumber)
					} else {
						Error(it.code, it.body?.use { body -> body.string() }!!)
					}
				}
			}
	}
}

/**
 * Every call that takes an access token sends it through this one header.
 */
fun Request.Builder.withAuth(authToken: String): Request.Builder = header("TH-Auth-Token", authToken)
