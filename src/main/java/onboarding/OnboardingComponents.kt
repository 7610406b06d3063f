package onboarding

import F.V_2
import F.x_2
import S.N_2
import S.U_2
import S.b0_2
import S.b3_2
import S.c0_2
import S.h0_2
import S.i0_2
import Tf.B_2
import b0.C_2
import b0.H0_2
import b0.S_2
import b0.n0_2
import b0.q1
import b0.t1
import b0.u1
import com.timehop.onboarding.R
import com.timehop.ui.data.CustomTheme
import components.Buttons
import interaction.DebouncedClick
import theme.Themes
import u0.I_2

fun OnboardingSurface(
    color: Long,
    contentColor: Long,
    content: j0.a_2,
    composer: b0.k,
    changed: Int,
    defaults: Int,
) {
    var background = color
    var foreground = contentColor
    val group = composer.g(541589232)
    var flags: Int
    // 4 marks color changed and 2 unchanged; a defaulted color always counts as unchanged here.
    if ((changed and 6) == 0) {
        val colorFlag: Int
        if ((defaults and 1) == 0 && group.d(background)) {
            colorFlag = 4
        } else {
            colorFlag = 2
        }
        flags = colorFlag or changed
    } else {
        flags = changed
    }
    if ((changed and 0x30) == 0) {
        flags = flags or if ((defaults and 2) == 0 && group.d(foreground)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        flags = flags or if (group.z(content)) 256 else 128
    }
    // 146 means all three inputs unchanged; only then may the group skip.
    if ((flags and 0x93) == 146 && group.h()) {
        group.E()
    } else {
        group.q0()
        // With bit 0 set and defaults still valid, defaults are not recomputed and defaulted slots
        // are cleared.
        if ((changed and 1) != 0 && !group.b0()) {
            group.E()
            if ((defaults and 1) != 0) {
                flags = flags and 0xe.inv()
            }
            if ((defaults and 2) != 0) {
                flags = flags and 0x70.inv()
            }
        } else {
            if ((defaults and 1) != 0) {
                // A defaulted color is taken from the theme held in c0_2.a_5.
                background = (group.r(c0_2.a_5) as b0_2).b()
                flags = flags and 0xe.inv()
            }
            if ((defaults and 2) != 0) {
                // Derived from the final background, so it must follow the color default above.
                foreground = c0_2.b(background, group)
                flags = flags and 0x70.inv()
            }
        }
        group.V()
        // The Space theme replaces the background color.
        val surfaceColor = if (group.r(Themes.LocalCustomTheme) == CustomTheme.Space) I_2.l else background
        val boxModifier = androidx.compose.ui.g_2.a_2.a
        val measurePolicy = F.k.e(n0.b_2.a_2.a, false)
        val compositeKeyHash = group.P
        val localMap = group.Q()
        val materialized = androidx.compose.ui.e_2.c(boxModifier, group)
        M0.e_2.e_4.javaClass
        val constructor = M0.e_2.a_2.b_5
        group.C()
        // While inserting, the box node is created; otherwise the existing one is reused.
        if (group.O) {
            group.l(constructor)
        } else {
            group.o()
        }
        u1.a(group, M0.e_2.a_2.f_4, measurePolicy)
        u1.a(group, M0.e_2.a_2.e_4, localMap)
        val setCompositeKeyHash = M0.e_2.a_2.i
        if (group.O || group.x() != compositeKeyHash) {
            group.p(compositeKeyHash)
            group.k(compositeKeyHash, setCompositeKeyHash)
        }
        u1.a(group, M0.e_2.a_2.c_4, materialized)
        b3_2.a(
            androidx.compose.foundation.layout.g_2.c, androidx.compose.ui.graphics.f_2.a, surfaceColor, foreground,
            null, 0.0F, j0.e_2.c(-961533714, LayoutContent(content = content), group), group,
            (flags shl 6) and 0x1c00 or 0x180036, 48
        )
        group.U(true)
    }
    val scope: H0_2? = group.W()
    if (scope != null) {
        // Recomposing this scope repeats the call with the original arguments and changed bits.
        scope.d = OnboardingSurfaceRestart(background, foreground, content, changed, defaults)
    }
}

fun ScreenFrame(
    content: j0.a_2,
    composer: b0.k,
    changed: Int,
) {
    val group = composer.g(-173019415)
    // 4 marks content changed and 2 unchanged, when the caller left its slot undecided.
    val flags = if ((changed and 6) == 0) (if (group.z(content)) 4 else 2) or changed else changed
    if ((flags and 3) == 2 && group.h()) {
        group.E()
    } else {
        // 384 (3 shl 7) marks the content lambda static; 3 uses defaults for the first two
        // arguments.
        Themes.AppTheme(null, null, j0.e_2.c(856833933, ScreenContent(content = content), group), group, 384, 3)
    }
    val scope: H0_2? = group.W()
    if (scope != null) {
        scope.d = ScreenFrameRestart(content, changed)
    }
}

fun TaggedButton(
    text: String,
    modifier: androidx.compose.ui.g_2?,
    tag: String,
    onClick: hg.a_2<B_2>,
    composer: b0.k,
    changed: Int,
    defaults: Int,
) {
    val group = composer.g(-1091066017)
    var flags = if ((changed and 6) == 0) (if (group.K(text)) 4 else 2) or changed else changed
    val modifierDefault = defaults and 2
    var buttonModifier: androidx.compose.ui.g_2?
    if (modifierDefault != 0) {
        flags = flags or 0x30
        buttonModifier = modifier
    } else if ((changed and 0x30) == 0) {
        buttonModifier = modifier
        flags = flags or if (group.K(modifier)) 32 else 16
    } else {
        buttonModifier = modifier
    }
    if ((changed and 0x180) == 0) {
        flags = flags or if (group.K(tag)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        flags = flags or if (group.z(onClick)) 2048 else 1024
    }
    // 1170 means text, modifier, tag and onClick are all unchanged.
    if ((flags and 0x493) == 1170 && group.h()) {
        group.E()
    } else {
        if (modifierDefault != 0) {
            buttonModifier = androidx.compose.ui.g_2.a_2.a
        }
        val widthModifier = androidx.compose.foundation.layout.g_2.d(buttonModifier, 0.8F)
        val shifted = flags shl 18
        Buttons.PrimaryButton(
            text, widthModifier, 0L, 0.0F, false, null, false, null, tag, onClick, group,
            (flags and 0xe) or (0xe000000 and shifted) or (shifted and 0x70000000), 252
        )
    }
    val scope: H0_2? = group.W()
    if (scope != null) {
        scope.d = TaggedButtonRestart(text, buttonModifier, tag, onClick, changed, defaults)
    }
}

fun LogInButton(
    text: String,
    modifier: androidx.compose.ui.g_2?,
    colors: i0_2?,
    onClick: hg.a_2<B_2>,
    composer: b0.k,
    changed: Int,
) {
    val group = composer.g(1709141283)
    var flags = if ((changed and 6) == 0) (if (group.K(text)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        flags = flags or if (group.K(modifier)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        // colors is always treated as uncertain because it can be replaced by a default below.
        flags = flags or 0x80
    }
    if ((changed and 0xc00) == 0) {
        flags = flags or if (group.K("timehopLogInButton")) 2048 else 1024
    }
    if ((changed and 0x6000) == 0) {
        flags = flags or if (group.z(onClick)) 16384 else 8192
    }
    val buttonColors: i0_2?
    if ((flags and 0x2493) == 9362 && group.h()) {
        group.E()
        buttonColors = colors
    } else {
        group.q0()
        val resolvedFlags: Int
        if ((changed and 1) != 0 && !group.b0()) {
            group.E()
            resolvedFlags = flags and 0x380.inv()
            buttonColors = colors
        } else {
            val buttonDefaults: V_2 = N_2.a
            // On this path the colors argument is ignored and colors come from the theme.
            buttonColors = N_2.b((group.r(c0_2.a_5) as b0_2).i(), group, 5)
            resolvedFlags = flags and 0x380.inv()
        }
        group.V()
        val widthModifier = androidx.compose.foundation.layout.g_2.d(modifier, 0.8F)
        val shifted = resolvedFlags shl 12
        Buttons.SecondaryButton(
            text, widthModifier, 0L, 0.0F, buttonColors, false, false, "timehopLogInButton", onClick, null, group,
            (resolvedFlags and 0xe) or (0x1c00000 and shifted) or (shifted and 0xe000000), 620
        )
    }
    val scope: H0_2? = group.W()
    if (scope != null) {
        scope.d = LogInButtonRestart(text, modifier, buttonColors, onClick, changed)
    }
}

fun SkipButton(
    onClick: hg.a_2<B_2>,
    testTag: String?,
    modifier: androidx.compose.ui.g_2?,
    baseColor: Long,
    label: String?,
    composer: b0.k,
    changed: Int,
) {
    val boxScope = x_2.a
    val group = composer.g(374396583)
    var flags = if ((changed and 6) == 0) (if (group.K(boxScope)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        flags = flags or if (group.z(onClick)) 32 else 16
    }
    // 0xc00 marks modifier as static, and 0x10000 is set for label without comparing it.
    var checkedFlags = (if ((changed and 0x180) == 0) flags or (if (group.K(testTag)) 256 else 128) else flags) or 0xc00
    if ((changed and 0x6000) == 0) {
        checkedFlags = checkedFlags or if (group.d(baseColor)) 16384 else 8192
    }
    if ((0x30000 and changed) == 0) {
        checkedFlags = checkedFlags or 0x10000
    }
    val buttonModifier: androidx.compose.ui.g_2?
    val buttonLabel: String?
    if ((0x12493 and checkedFlags) == 74898 && group.h()) {
        group.E()
        buttonModifier = modifier
        buttonLabel = label
    } else {
        group.q0()
        val resolvedFlags: Int
        val text: String?
        if ((changed and 1) != 0 && !group.b0()) {
            group.E()
            buttonModifier = modifier
            resolvedFlags = checkedFlags and 0x70000.inv()
            text = label
        } else {
            // On this path the modifier and label arguments are ignored and replaced by defaults.
            buttonModifier = androidx.compose.ui.g_2.a_2.a
            text = kotlin.jvm.internal.h_2.d(group, R.string.skip).uppercase(c1.f_2.a.a().a().a)
            resolvedFlags = checkedFlags and 0x70000.inv()
        }
        group.V()

        group.L(-1402129878)
        // Remembered and initially false, so the button starts hidden and stays so across
        // recompositions.
        var visibleState = group.x()
        val empty = b0.k.a_2.a
        val policy = t1.a
        if (visibleState === empty) {
            visibleState = B6.b_2.o(false, policy)
            group.p(visibleState)
        }
        val visible = visibleState as n0_2<Boolean>
        group.U(false)
        val effectKey = B_2.a
        group.L(-1402127908)
        var effect = group.x()
        if (effect === empty) {
            effect = SkipButtonDelay(visible, null)
            group.p(effect)
        }
        val showAfterDelay = effect as hg.p_2<Any?, Any?, Any?>
        group.U(false)
        // Keyed on a constant, so the delay starts only once while this stays in composition.
        S_2.d(group, showAfterDelay, effectKey)

        val alpha: q1<Float> = z.h_2.b(
            if (visible.value) 1.0F else 0.0F, z.n_2.d(300, 0, null, 6), "alpha",
            group, 3120, 20
        )
        val buttonDefaults: V_2 = N_2.a
        group.L(-1402117328)
        // 16L marks a color that was not given; the current content color is used instead.
        val textColor = if (baseColor != 16L) baseColor else (group.r(h0_2.a_5) as I_2).a
        group.U(false)
        val colors = N_2.b(textColor, group, 5)
        val taggedModifier = androidx.compose.ui.platform.e_2.a(
            boxScope.b(buttonModifier, n0.b_2.a_2.o),
            testTag!! + "SkipButton"
        )
        group.L(-1402111398)
        val alphaChanged = group.K(alpha)
        var layerBlock = group.x()
        // Rebuilt when alpha changes, so the layer always reads the current state.
        if (alphaChanged || layerBlock === empty) {
            layerBlock = AlphaLayerBlock(alpha = alpha)
            group.p(layerBlock)
        }
        val alphaLayer = layerBlock as hg.l_2<Any?, Any?>
        group.U(false)
        val fadedModifier = androidx.compose.ui.graphics.c_2.a(taggedModifier, alphaLayer)
        val shiftedFlags = resolvedFlags shr 3

        group.L(-1053959247)
        var scopeHolder = group.x()
        // The coroutine scope is created once and kept for the life of this composition.
        if (scopeHolder === empty) {
            val newScope = S_2.f(group)
            val canceller = C_2(newScope)
            group.p(canceller)
            scopeHolder = canceller
        }
        val coroutineScope = (scopeHolder as C_2).a
        group.L(-1334496025)
        var enabledState = group.x()
        // Starts true and is shared with DebouncedClick across recompositions.
        if (enabledState === empty) {
            enabledState = B6.b_2.o(true, policy)
            group.p(enabledState)
        }
        val clickEnabled = enabledState as n0_2<Boolean>
        group.U(false)
        group.L(-1334494381)
        // onClick is compared only when its slot is undecided; a known change (4) or a new scope
        // also rebuilds the click.
        val clickChanged = ((((shiftedFlags and 0xe) xor 6) > 4 && group.K(onClick)) || (shiftedFlags and 6) == 4) or
            group.z(coroutineScope) or group.d(300L)
        var click = group.x()
        if (clickChanged || click === empty) {
            val debounced = DebouncedClick(onClick, coroutineScope, clickEnabled, 300L)
            group.p(debounced)
            click = debounced
        }
        val debouncedClick = click as hg.a_2<B_2>
        group.U(false)
        group.U(false)

        // The label argument is always replaced by the text computed above.
        buttonLabel = text
        U_2.b(
            debouncedClick, fadedModifier, alpha.value != 0f, null, colors,
            j0.e_2.c(-1512080284, ButtonLabel(text = buttonLabel), group), group, 805306368, 376
        )
    }
    val scope: H0_2? = group.W()
    if (scope != null) {
        scope.d = SkipButtonRestart(onClick, testTag, buttonModifier, baseColor, buttonLabel, changed)
    }
}

/**
 * Chooses the connected or connect format and fills in displayName.
 */
fun connectionStatusText(connected: Boolean, displayName: String, composer: b0.k): String =
    kotlin.jvm.internal.h_2.c(
        if (connected) R.string.connected_format else R.string.connect_format,
        arrayOf<Any>(displayName),
        composer
    )
