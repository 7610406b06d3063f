/*
 * Defines the one-off effects: opening help, showing or hiding loading, and errors.
 */
package ralnolin

sealed interface Effect {
    data object OpenHelp : Effect

    data object ShowLoading : Effect
    data object HideLoading : Effect

    data object ShowError: Effect
}
