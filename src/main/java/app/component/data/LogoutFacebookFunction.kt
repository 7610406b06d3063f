/*
 * Logs the current user out through the Facebook login manager singleton.
 */
package app.component.data

import com.facebook.login.LoginManager

object LogoutFacebookFunction : () -> Unit {
  override fun invoke() {
    LoginManager.getInstance().logOut()
  }
}
