/*
 * Matches fragments reported through H_2.m_2 to entries in state by comparing each entry's o with
 * the fragment's tag. Method a consumes any pending navigator.g pair for the fragment, rejects
 * unknown fragments on non-pop changes and passes matches to b_2.l. Method b acts only on pops.
 */
package app.navigation.fragment

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.H_2
import androidx.navigation.f_2
import androidx.navigation.fragment.b_2

/**
 * Synchronizes:
 * * Back stack to NavController back stack
 */
internal class BackStackChangeListener(
	private val state: f_2.a_2,
	private val navigator: b_2,
) : H_2.m_2 {
	override fun a(fragment: Fragment, pop: Boolean) {
		// state.e.a comes last in the list, so with duplicate tags its entry wins.
		val newDestinationFragment =
			(state.f.a.value + state.e.a.value)
				.lastOrNull { it.o == fragment.tag }
		// Read before the pending pair is removed, so a pending pair for this fragment keeps this
		// false.
		val primaryNavFragmentPopped =
			pop && navigator.g.isEmpty() && fragment.isRemoving
		// A pending operation recorded for this fragment is consumed here
		val pendingOp = navigator.g.firstOrNull { it.first == fragment.tag }
		if (pendingOp != null) {
			navigator.g.remove(pendingOp)
		}
		if (!primaryNavFragmentPopped && Log.isLoggable("FragmentManager", Log.VERBOSE)) {
			fragment.toString()
			newDestinationFragment.toString()
		}
		val weAreWaitingForLifecycleCallback = pendingOp?.second == true
		// A pending pair whose second is true exempts a non-pop change from this check.
		if (!pop && !weAreWaitingForLifecycleCallback && newDestinationFragment == null) {
			throw IllegalArgumentException(
				"The fragment $fragment is unknown to the FragmentNavigator. " +
					"Please use the navigate() function to add fragments " +
					"to the FragmentNavigator managed FragmentManager.",
			)
		}
		newDestinationFragment?.let {
			b_2.l(fragment, it, state)
			if (primaryNavFragmentPopped) {
				if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
					fragment.toString()
					it.toString()
				}
				state.e(it, false)
			}
		}
	}

	override fun b(fragment: Fragment, pop: Boolean) {
		if (pop) {
			val destFragment = state.e.a.value.findLast { it.o == fragment.tag }
			if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
				fragment.toString()
				destFragment.toString()
			}
			if (destFragment != null) {
				state.f(destFragment)
			}
		}
	}

	override fun c() {}
}
