/*
 * Returns the holder's current entry cast to DataEntry; any other type throws ClassCastException.
 */
package app.injection

import app.data.DataEntry

class EntryGetter(private val provider: EntryHolder) : () -> Any? {
    override fun invoke(): Any? {
        return (provider.current().entry as DataEntry)
    }
}
