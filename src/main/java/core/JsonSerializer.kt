package core

import kotlinx.serialization.json.Json

/**
 * The app's one JSON setup, shared by the API converter and whatever stores JSON.
 */
class JsonSerializer {
    val json = Json {
        // Unknown server fields are skipped rather than failing the decode.
        ignoreUnknownKeys = true
        encodeDefaults = true
        isLenient = true
    }
}
