package content.sourcerepo

/**
 * Forwards accountId as given, including null.
 */
internal suspend fun ConnectionRepository.disconnectAccount(accountId: String?, body: Map<String, String>) =
    timehopService.disconnectAccount(accountId, body)
