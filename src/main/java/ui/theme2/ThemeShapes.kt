package ui.theme2

import M.e_2
import M.f_2
import M.i_2
import M.j_2
import M.k

import S.s2_2

object ThemeShapes {
    val shapes: s2_2 =
        s2_2(
            k.a(50),
            i_2(0f).let { corner -> j_2(corner, corner, corner, corner) },
            e_2(f_2(16f), f_2(0f), f_2(0f), f_2(16f)),
        )
}
