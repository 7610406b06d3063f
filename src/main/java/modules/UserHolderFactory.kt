package modules

import component.UserHolder
import dagger.internal.Factory

/**
 * The graph's one UserHolder: the user repository fills it and the day's JSON parsing reads it.
 */
class UserHolderFactory : Factory<UserHolder> {
    override fun get(): UserHolder = UserHolder()

    object InstanceHolder {
        @JvmField val INSTANCE = UserHolderFactory()
    }
}
