/*
 * Pins the wire format of ContentSource, Account, Credentials and User under
 * kotlinx.serialization: snake_case JSON keys, a connect URL the test never sets, dates as epoch
 * seconds and a fixed protobuf field number. Each test encodes a value, inspects the JSON tree or
 * the descriptor, and where it applies decodes back to an equal value.
 */
package com.timehop.data

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.protobuf.ProtoNumber
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ContentSourceSerializationTest {
    /**
     * encodeDefaults writes properties left at their defaults, so keys such as connect_account_url
     * appear even though the test never sets them.
     */
    private val json = Json { encodeDefaults = true }

    @Test
    fun contentSourceRoundTripsUnderItsWireKeys() {
        val account = Account(name = Source.Photos, username = "me", accountId = 7, externalAccountId = "x7")
        val source = ContentSource(Source.Photos, "Photos", connected = true, maxAccountCount = 1, accounts = listOf(account))

        val tree = json.parseToJsonElement(json.encodeToString(ContentSource.serializer(), source)).jsonObject
        assertEquals("camera_roll", tree["name"]!!.jsonPrimitive.content)
        assertEquals("Photos", tree["display_name"]!!.jsonPrimitive.content)
        assertEquals("timehop://auth/camera_roll", tree["connect_account_url"]!!.jsonPrimitive.content)
        // jsonPrimitive.content gives a number's text, hence "1" here and "7" for the account id.
        assertEquals("1", tree["max_account_count"]!!.jsonPrimitive.content)
        val wireAccount = tree["accounts"]!!.jsonArray[0].jsonObject
        assertEquals("7", wireAccount["account_id"]!!.jsonPrimitive.content)
        assertEquals("x7", wireAccount["external_account_id"]!!.jsonPrimitive.content)

        assertEquals(source, json.decodeFromString(ContentSource.serializer(), tree.toString()))
    }

    @Test
    fun credentialsDateTravelsAsEpochSeconds() {
        val facebook = Credentials.Facebook("token", java.util.Date(1_700_000_000_000))
        val text = Json.encodeToString(Credentials.serializer(), facebook)
        // 1_700_000_000_000 ms divided by 1000 is 1700000000 s. The encoded text doubles as the
        // failure message.
        assertTrue(text, text.contains("\"expires_at\":1700000000"))
        assertEquals(facebook, Json.decodeFromString(Credentials.serializer(), text))
    }

    @Test
    fun userAdminFlagKeepsItsProtoNumber() {
        val descriptor = User.serializer().descriptor
        val admin = descriptor.getElementIndex("admin")
        // The admin element's ProtoNumber must stay 18999, so that protobuf bytes keep mapping
        // that field number to admin.
        assertEquals(18999, descriptor.getElementAnnotations(admin).filterIsInstance<ProtoNumber>().single().number)
    }
}
