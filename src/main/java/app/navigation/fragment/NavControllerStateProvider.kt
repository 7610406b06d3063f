package app.navigation.fragment

import android.os.Bundle
import navhost.NavControllerHolder
import o4.c_2

/**
 * Provides the saved state of the nav controller, or an empty bundle when it has none.
 */
internal class NavControllerStateProvider(private val navController: NavControllerHolder) :
	c_2.b_2 {
	/**
	 * Never returns null. When A() gives nothing, the shared empty bundle is returned instead.
	 */
	override fun a(): Bundle = navController.A() ?: Bundle.EMPTY
}
