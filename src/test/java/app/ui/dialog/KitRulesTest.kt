/*
 * Checks two dialog helpers under Robolectric. The length limiters cut typed text to a fixed
 * number of characters, store the result in the given state and pass it to the callback. The
 * message host keeps the shown message in its state and clears it once the chosen action has run.
 */
package app.ui.dialog

import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KitRulesTest {

    @Test
    fun phoneFieldsCutTheirInputToPhoneNumberAndCodeLengths() {
        val number = mutableStateOf("")
        val passedOn = mutableListOf<String>()
        // The input is 19 characters. Only its first 15 are kept, and that cut text is what the
        // callback receives.
        TextLengthLimiter15(number) { passedOn += it }("+44 7700 900123 456")
        assertEquals("+44 7700 900123", number.value)
        val code = mutableStateOf("")
        TextLengthLimiter6(code) { passedOn += it }("12345678")
        assertEquals("123456", code.value)
        // Input shorter than the limit goes through whole, so passedOn ends with all four digits.
        TextLengthLimiter6(code) { passedOn += it }("1234")
        assertEquals(listOf("+44 7700 900123", "123456", "1234"), passedOn)
    }

    @Test
    fun alertHostRunsTheChosenActionAndClearsTheMessage() {
        val host = MessageHost()
        val ran = mutableListOf<String>()
        host.showMessage("Try again?", title = "No", leftAction = { ran += "confirm" }, rightAction = { ran += "dismiss" })
        val shown = host.messageState.value!!
        assertEquals("Try again?", shown.message)
        // The confirm button's action, as AlertDialogs.AlertDialogHost hands it to the dialog.
        HolderResetAction(shown, host).invoke()
        // Only leftAction has run; rightAction has not.
        assertEquals(listOf("confirm"), ran)
        assertNull(host.messageState.value)
    }
}
