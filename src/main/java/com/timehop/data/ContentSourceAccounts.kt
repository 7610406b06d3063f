package com.timehop.data

/** A content source with the user's accounts on it, as the content-source DAO groups them. */
data class ContentSourceAccounts(
    val contentSource: ContentSource,
    val accounts: List<Account>?,
)
