/*
 * Describes one content source entry that serializes both to JSON, by the SerialName keys, and to
 * protobuf, by field numbers 1 to 7. Its companion rebuilds an entry with a new account list.
 */
package com.timehop.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

/**
 * The internal constructor, with ConsistentCopyVisibility, keeps copy() internal too, so outside
 * code derives entries through withAccounts.
 */
@Serializable
@ConsistentCopyVisibility
data class ContentSource internal constructor(
    @ProtoNumber(1)
    @SerialName("name") val name: Source = Source.Timehop,
    @ProtoNumber(2)
    @SerialName("display_name") val displayName: String = "",
    @ProtoNumber(3)
    val connected: Boolean = false,
    @ProtoNumber(4)
    @SerialName("connect_account_url") val connectUrl: String = "timehop://auth/$name",
    @ProtoNumber(5)
    val position: Int = 0,
    @ProtoNumber(6)
    @SerialName("max_account_count") val maxAccountCount: Int = 0,
    @ProtoNumber(7)
    val accounts: List<Account> = listOf(),
) {
    /** The source this entry stands for: its name. */
    val source: Source get() = name

    companion object {
        /**
         * Carries over every other field unchanged, so connectUrl keeps the source's value instead
         * of being rebuilt from name.
         */
        fun withAccounts(source: ContentSource, accounts: List<Account>): ContentSource {
            return ContentSource(
                name = source.name,
                displayName = source.displayName,
                connected = source.connected,
                connectUrl = source.connectUrl,
                position = source.position,
                maxAccountCount = source.maxAccountCount,
                accounts = accounts,
            )
        }
    }
}
