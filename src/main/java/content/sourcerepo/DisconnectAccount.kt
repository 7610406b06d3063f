package content.sourcerepo

/**
 * Forwards accountId as given: it is the address of the account to delete.
 */
internal suspend fun ConnectionRepository.disconnectAccount(accountId: String, body: Map<String, String>) =
    timehopService.disconnectAccount(accountId, body)
