package app.presentation.base

/** Marks the immutable screen state that a [BaseStateMapper] holds and a [BaseViewModel] exposes. */
interface ViewState
