/*
 * Holds a loading flag, a message string resource (0 for none) and extra data.
 */
package ui.theme

class ThemeInfo(
    val enabled: Boolean = false,
    val count: Int = 0,
    val info: Map<String, Any> = emptyMap(),
)
