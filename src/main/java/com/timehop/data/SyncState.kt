/*
 * Tracks sync progress: idle, running for one provider, or completed.
 */
package com.timehop.data

sealed interface SyncState {
    object Idle : SyncState
    data class InProgress(val provider: Provider) : SyncState
    object Completed : SyncState
}
