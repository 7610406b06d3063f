/*
 * Stores each entered code and flags it valid only when six characters long and different from the
 * stored code.
 */
package app.phone

import androidx.compose.runtime.MutableState

class CodeInputListener(
    private val code: MutableState<String>,
    private val valid: MutableState<Boolean>,
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        val codeStr = input as String
        valid.value = codeStr.length == 6 && codeStr != code.value
        code.value = codeStr
    }
}
