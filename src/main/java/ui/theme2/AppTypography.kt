package ui.theme2

import S.z3_2

import Z0.J_2
import Z0.r_2
import Z0.x_2
import Z0.y_2

import com.timehop.core.ui.R

object AppTypography {

    /**
     * Four faces, one per weight: J_2.q, s, t and v.
     */
    val sansFontFamily: y_2 =
        y_2(
            J3.a_2.o(
                arrayOf<r_2>(
                    x_2.a(R.font.proxima_nova_reg, J_2.q, 0, 12),
                    x_2.a(R.font.proxima_nova_semi_bold, J_2.s, 0, 12),
                    x_2.a(R.font.proxima_nova_bold, J_2.t, 0, 12),
                    x_2.a(R.font.proxima_nova_extra_bold, J_2.v, 0, 12),
                )
            )
        )

    /**
     * Only one face, registered with J_2.q like the first sans entry.
     */
    val serifFontFamily: y_2 =
        y_2(J3.a_2.o(arrayOf<r_2>(x_2.a(R.font.skolar, J_2.q, 0, 12))))

    /**
     * The styles are positional, so reordering them moves sizes into other slots. The first six
     * share J_2.t and step down from 24 to 14.
     */
    val materialTypography: z3_2 =
        z3_2(
            sansFontFamily,
            U0.x_2(0L, Ag.b_2.c(24), J_2.t, null, 0L, null, 3, 0L, 16744441),
            U0.x_2(0L, Ag.b_2.c(22), J_2.t, null, 0L, null, 3, 0L, 16744441),
            U0.x_2(0L, Ag.b_2.c(20), J_2.t, null, 0L, null, 3, 0L, 16744441),
            U0.x_2(0L, Ag.b_2.c(18), J_2.t, null, 0L, null, 3, 0L, 16744441),
            U0.x_2(0L, Ag.b_2.c(16), J_2.t, null, 0L, null, 3, 0L, 16744441),
            U0.x_2(0L, Ag.b_2.c(14), J_2.t, null, 0L, null, 3, 0L, 16744441),
            U0.x_2(0L, Ag.b_2.c(16), J_2.s, null, 0L, null, 0, 0L, 16777209),
            U0.x_2(0L, Ag.b_2.c(14), J_2.s, null, 0L, null, 0, 0L, 16777209),
            U0.x_2(0L, Ag.b_2.c(16), J_2.q, null, 0L, null, 0, 0L, 16777209),
            U0.x_2(0L, Ag.b_2.c(14), J_2.q, null, 0L, null, 0, 0L, 16777209),
            U0.x_2(0L, Ag.b_2.c(14), J_2.t, null, 0L, null, 3, 0L, 16744441),
            U0.x_2(0L, Ag.b_2.c(12), J_2.t, null, 0L, null, 3, 0L, 16744441),
            U0.x_2(0L, Ag.b_2.c(12), J_2.s, null, 0L, null, 0, 0L, 16777209),
        )

    /**
     * The styles below pass sansFontFamily as their fourth argument, where the materialTypography
     * styles pass null.
     */
    val displayStyle: U0.x_2? =
        U0.x_2(0L, Ag.b_2.c(40), J_2.t, sansFontFamily, 0L, null, 3, 0L, 16744409)

    val largeDisplayStyle: U0.x_2? =
        U0.x_2(0L, Ag.b_2.c(60), J_2.t, sansFontFamily, 0L, null, 3, 0L, 16744409)

    val titleStyle: U0.x_2? =
        U0.x_2(0L, Ag.b_2.c(30), J_2.t, sansFontFamily, 0L, null, 0, 0L, 16777177)

    val captionStyle: U0.x_2? =
        U0.x_2(0L, Ag.b_2.c(14), J_2.r, sansFontFamily, 0L, null, 0, 0L, 16777177)

    val bodyStyle: U0.x_2? =
        U0.x_2(0L, Ag.b_2.c(16), J_2.r, sansFontFamily, 0L, null, 0, 0L, 16777177)

    val headerStyle: U0.x_2? =
        U0.x_2(0L, Ag.b_2.c(32), J_2.B, sansFontFamily, 0L, null, 0, 0L, 16777177)

    val subtitleStyle: U0.x_2? =
        U0.x_2(0L, Ag.b_2.c(28), J_2.t, sansFontFamily, 0L, null, 0, 0L, 16777177)
}
