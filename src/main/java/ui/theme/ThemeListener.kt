/*
 * Callback for being told that the theme has changed.
 */
package ui.theme

interface ThemeListener {
    fun onThemeChanged()
}
