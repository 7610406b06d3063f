package core

/**
 * Holds the web-application-firewall token provider. Phone verification sends its current token
 * as the aws-waf-token cookie; with no provider the cookie goes out empty.
 */
class DeviceRepository(val tokenProvider: TokenProvider? = null) {
    interface TokenProvider {
        val token: Token?
    }

    class Token(val value: String)
}
