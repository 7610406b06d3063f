/*
 * Declares four accessors from which callers get a component store, a component loader, a deep
 * link utility and an announcement trigger.
 */
package app.injection

import app.components.ComponentLoader
import app.components.ComponentStore
import app.navigation.AnnouncementTrigger
import app.navigation.DeepLinkUtil

/**
 * Exposes the components held by a module.
 */
interface ComponentRegistry {
    fun componentStore(): ComponentStore
    fun componentLoader(): ComponentLoader
    fun deepLinkUtil(): DeepLinkUtil
    fun announcementTrigger(): AnnouncementTrigger
}
