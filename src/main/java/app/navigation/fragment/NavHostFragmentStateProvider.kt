/*
 * Returns the Bundle that d_2.a builds from the graph-id key and hostFragment.c, or Bundle.EMPTY
 * when c is 0.
 */
package app.navigation.fragment

import N1.d_2
import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import o4.c_2

internal class NavHostFragmentStateProvider(private val hostFragment: NavHostFragment) :
	c_2.b_2 {
	override fun a(): Bundle =
		hostFragment.c.takeIf { it != 0 }
			?.let { d_2.a(Pair("android-support-nav:fragment:graphId", it)) }
			?: Bundle.EMPTY
}
