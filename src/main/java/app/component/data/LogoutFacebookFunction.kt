package app.component.data

import auth.logoutFacebook

/**
 * Lets logoutFacebook be passed wherever a no-argument function is expected.
 */
object LogoutFacebookFunction : () -> Unit {
  override fun invoke() {
    logoutFacebook()
  }
}
