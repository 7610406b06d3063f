/*
 * Emits one entry per option, in list order, each with a click handler built from onSelect, that
 * option and openState, and with DropdownItem as its content; an empty list emits nothing.
 */
package app.settings.ui

class DropdownOptions(
    val options: List<MenuOption>,
    val onSelect: (MenuOption) -> Unit,
    val openState: b0.n0_2<Boolean>
) : Function3<F.w_2, b0.k, Int, Unit> {
    override fun invoke(scope: F.w_2, composer: b0.k, changed: Int) {
        if ((changed and 0x11) == 16 && composer.h()) {
            composer.E()
        } else {
            for (option in options) {
                composer.L(205160778)
                // Kotlin's or on Booleans evaluates both sides, so composer.K and composer.z are
                // both called for every option. The handler is rebuilt when either one reports
                // true or when composer.x() returns the b0.k.a_2.a marker.
                val changedInputs = composer.K(onSelect) or composer.z(option)

                var result: Any? = composer.x()
                if (changedInputs || result == b0.k.a_2.a) {
                    result = OptionClickHandler(onSelect, option, openState)
                    composer.p(result)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = result as () -> Unit
                composer.F()

                S.M_2.b(
                    onClick,
                    null,
                    false,
                    null,
                    null,
                    j0.e_2.c(-1968222995, DropdownItem(option), composer),
                    composer,
                    196608
                )
            }
        }
    }
}
