package ui.theme2

import A.G_2

import G0.w_2

import Gh.g0_2

import S.b0_2
import S.z3_2

import android.content.Context

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import b0.k
import b0.q1
import b0.r1

import com.timehop.ui.data.CustomTheme

import n4.c_2

import rd.q_2
import rd.t_2

import u0.I_2

import ui.theme.CustomThemeStore

object AppTheme {

    /**
     * The trailing flag is true here and false in darkColors.
     */
    val lightColors: b0_2 =
        b0_2(
            c_2.b(-15419665),
            c_2.b(-5207552),
            c_2.b(-274649),
            c_2.b(-340442),
            c_2.b(-659219),
            c_2.b(-1),
            c_2.b(-303308),
            c_2.b(-1),
            c_2.b(-5207552),
            c_2.b(-13159377),
            c_2.b(-659219),
            c_2.b(-1),
            true,
        )

    val darkColors: b0_2 =
        b0_2(
            c_2.b(-15419665),
            c_2.b(-12624789),
            c_2.b(-16767947),
            c_2.b(-340442),
            c_2.b(-16573915),
            c_2.b(-16767947),
            c_2.b(-303308),
            c_2.b(-1),
            c_2.b(-340442),
            c_2.b(-1),
            c_2.b(-659219),
            c_2.b(-1),
            false,
        )

    /**
     * Built from lightColors with overrides, the same argument pattern abeColors uses. Only the
     * colour values differ.
     */
    val wadeColors: b0_2 =
        b0_2.a(
            lightColors,
            c_2.b(-9682311),
            c_2.b(-10339730),
            c_2.b(-5672518),
            c_2.b(-5672518),
            0L,
            0L,
            c_2.b(-10339730),
            0L,
            7920,
        )

    val abeColors: b0_2 =
        b0_2.a(
            lightColors,
            c_2.b(-274649),
            c_2.b(-8740185),
            c_2.b(-4201504),
            c_2.b(-4201504),
            0L,
            0L,
            c_2.b(-8740185),
            0L,
            7920,
        )

    /**
     * Derived from darkColors rather than lightColors, with a different trailing int from
     * wadeColors and abeColors.
     */
    val spaceColors: b0_2 =
        b0_2.a(
            darkColors,
            c_2.b(-2918984),
            c_2.b(-2918984),
            c_2.b(-15662318),
            c_2.b(-15662318),
            c_2.b(-15662318),
            c_2.b(-13690827),
            c_2.b(-1),
            c_2.b(-15662318),
            6848,
        )

    /**
     * The lambda gives CustomThemeStore.currentCustomTheme, and themedScaffold supplies
     * actualTheme through b(...).
     */
    val defaultProvider: r1<CustomTheme> = r1 { CustomThemeStore.currentCustomTheme }

    /**
     * For example, a background alpha of 0.5 gives a tint alpha of 0.35.
     */
    val defaultTint: q_2 =
        c_2.b(-2006832057).let { background ->
            // The tint keeps 70% of the background's alpha, unless the color is the sentinel value 16.
            val tint = if (background != 16L) I_2.b(I_2.d(background) * 0.7f, background) else background
            q_2(background, w_2.i(t_2(tint, 3, null)), 10f, 0.1f, t_2.d)
        }

    fun themedScaffold(
        themeState: q1<*>?,
        typography: z3_2?,
        content: j0.a_2,
        composer: k,
        changed: Int,
        defaults: Int,
    ) {
        val restartComposer = composer.g(922417239)
        // If neither bit in 0x6 of changed is set, bit 0x2 is forced on. Typography (0x30) and
        // content (0x180) get the same treatment below.
        var dirty = if ((changed and 6) == 0) changed or 2 else changed
        val typographyDefault = defaults and 2
        var typographyValue = typography
        if (typographyDefault != 0) {
            dirty = dirty or 0x30
        } else if ((changed and 0x30) == 0) {
            dirty = dirty or (if (restartComposer.K(typography)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (restartComposer.z(content)) 256 else 128)
        }
        val state: q1<*>?
        if ((dirty and 0x93) == 146 && restartComposer.h()) {
            restartComposer.E()
            state = themeState
        } else {
            restartComposer.q0()
            val dirtyAfterDefaults: Int
            // When bit 1 of changed is set and b0() is false, the default typography is not
            // applied, so the passed value is kept.
            if ((changed and 1) != 0 && !restartComposer.b0()) {
                restartComposer.E()
                // Clears the bits in mask 0xe and keeps the rest of the flags.
                dirtyAfterDefaults = dirty and 0xe.inv()
                state = themeState
            } else {
                // Between L(1762545708) and U(false), state is read from the theme data store tied
                // to the current Context.
                restartComposer.L(1762545708)
                val context = restartComposer.r(AndroidCompositionLocals_androidKt.b_5) as Context
                val dataStore =
                    CustomThemeStore.dataStoreDelegate.a(context, CustomThemeStore.delegatedProperties[0]) as f2.i_2<*>
                state = G2.b_2.b(dataStore.data, null, restartComposer, 48)
                restartComposer.U(false)
                dirtyAfterDefaults = dirty and 0xe.inv()
                if (typographyDefault != 0) {
                    typographyValue = AppTypography.materialTypography
                }
            }
            restartComposer.V()
            // A null theme value falls back to CustomThemeStore.currentCustomTheme.
            val actualTheme = state!!.value as CustomTheme? ?: CustomThemeStore.currentCustomTheme

            // Only the 0x70 bits of the flags carry over; 0xd80 is always added.
            g0_2.a(
                colorsFor(actualTheme, G_2.e(restartComposer)),
                typographyValue,
                ThemeShapes.shapes,
                j0.e_2.c(
                    -2127148757,
                    { inner: k, innerChanged: Int ->
                        if ((innerChanged and 3) == 2 && inner.h()) {
                            inner.E()
                        } else {
                            // Provides the theme to descendants, then draws the content.
                            b0.y_2.a(
                                defaultProvider.b(actualTheme),
                                j0.e_2.c(
                                    190708843,
                                    { contentComposer: k, contentChanged: Int ->
                                        if ((contentChanged and 3) == 2 && contentComposer.h()) {
                                            contentComposer.E()
                                        } else {
                                            // content always gets 0 as its flags, not
                                            // contentChanged.
                                            content.invoke(contentComposer, 0)
                                        }
                                    },
                                    inner,
                                ),
                                inner,
                                56,
                            )
                        }
                    },
                    restartComposer,
                ),
                restartComposer,
                dirtyAfterDefaults and 0x70 or 0xd80,
            )
        }
        // This is registered after both paths, so the restart uses the state and typography
        // already resolved here.
        val scope = restartComposer.W()
        if (scope != null) {
            // Restarts this scope with the same arguments on recomposition.
            scope.d = { nextComposer: k, _: Int ->
                themedScaffold(state, typographyValue, content, nextComposer, changed or 1, defaults)
            }
        }
    }

    /**
     * L(...) must be paired with F() before returning. The when has no else, so every new
     * CustomTheme needs a branch here.
     */
    fun themeBackground(theme: CustomTheme, composer: k): Long {
        composer.L(-212957955)
        val color =
            c_2.b(
                when (theme) {
                    // Auto gives the Dark value when G_2.e(composer) is true and the Light value
                    // otherwise.
                    CustomTheme.Auto -> if (G_2.e(composer)) -8609614 else -8225162
                    CustomTheme.Light -> -8225162
                    CustomTheme.Dark -> -8609614
                    CustomTheme.Wade -> -7904881
                    CustomTheme.Abe -> -9139830
                    CustomTheme.Space -> -613685
                }
            )
        composer.F()
        return color
    }

    fun themeForeground(theme: CustomTheme, composer: k): Long {
        composer.L(510398749)
        val color =
            c_2.b(
                when (theme) {
                    CustomTheme.Auto -> if (G_2.e(composer)) -12624789 else -2105636
                    CustomTheme.Light -> -2105636
                    CustomTheme.Dark -> -12624789
                    CustomTheme.Wade -> -2373158
                    CustomTheme.Abe -> -4409423
                    CustomTheme.Space -> -9486211
                }
            )
        composer.F()
        return color
    }

    fun colorsFor(theme: CustomTheme, isSystemInDarkTheme: Boolean): b0_2 =
        when (theme) {
            // Auto follows isSystemInDarkTheme, choosing between the same two sets as Dark and
            // Light.
            CustomTheme.Auto -> if (isSystemInDarkTheme) darkColors else lightColors
            CustomTheme.Light -> lightColors
            CustomTheme.Dark -> darkColors
            CustomTheme.Wade -> wadeColors
            CustomTheme.Abe -> abeColors
            CustomTheme.Space -> spaceColors
        }

    fun themeAccent(theme: CustomTheme, composer: k): Long {
        composer.L(-543454551)
        val color =
            c_2.b(
                when (theme) {
                    CustomTheme.Auto -> if (G_2.e(composer)) -8609614 else -8225162
                    CustomTheme.Light -> -8225162
                    CustomTheme.Dark -> -8609614
                    // Wade and Abe reuse the Light accent, unlike in themeBackground and
                    // themeForeground.
                    CustomTheme.Wade -> -8225162
                    CustomTheme.Abe -> -8225162
                    CustomTheme.Space -> -613685
                }
            )
        composer.F()
        return color
    }
}
