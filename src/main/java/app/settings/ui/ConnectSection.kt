/*
 * Builds one account-connection block. It starts with a row holding a status icon, the source text
 * and a spacer. The row then ends in either a connect button or the connected state, and
 * accountStateSection follows after the row. The connected state shows connectedText (or
 * R.string.connected when it is null), an optional avatar loaded from profileImageUrl through
 * Glide into a state object, and a check or incomplete icon. onConnect is handed both to the
 * button and to accountStateSection, and every test tag is built from tagPrefix.
 */
package app.settings.ui

import F.d0_2
import F.h0_2
import F.j0_2
import S.w3_2
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.timehop.component.metadata.ColorPalette
import com.timehop.data.AccountState
import com.timehop.settings.R
import com.timehop.ui.data.CustomTheme
import app.ui.dialog.BitmapTarget
import ui.avatar.LetterAvatarDrawable
import ui.theme2.AppTheme
import java.util.Locale

class ConnectSection(
    val padding: F.T_2,
    val accountState: AccountState,
    val onConnect: () -> Unit,
    val statusIcon: j0.a_2,
    val connected: Boolean,
    val sourceText: String,
    val tagPrefix: String,
    val connectedText: String?,
    val profileImageUrl: String?,
    val incomplete: Boolean
) : Function2<b0.k, Int, Unit> {
    override fun invoke(composer: b0.k, changed: Int) {
        // Early branch: taken only when changed masked with 3 equals 2 and composer.h() is true;
        // then composer.E() runs in place of all the content below.
        if ((changed and 3) == 2 && composer.h()) {
            composer.E()
        } else {
            val modifier = androidx.compose.ui.g_2.a_2.a

            // Column node
            val columnMeasurePolicy = F.t_2.a(F.e_2.c, n0.b_2.a_2.m, composer, 0)
            // This node sequence (G, n, e_2.c, the b0.e_2 check, C, then l or o, then the four
            // setters) is repeated for the row with the same node value and setter objects, so a
            // change to one copy usually belongs in both.
            val keyHash = composer.G()
            val localMap = composer.n()
            val composed = androidx.compose.ui.e_2.c(modifier, composer)
            val node = M0.e_2.a_2.b_5
            if (composer.i() !is b0.e_2) {
                Dh.o_2.j()
            }
            composer.C()
            if (composer.e()) {
                composer.l(node)
            } else {
                composer.o()
            }
            val setMeasurePolicy = M0.e_2.a_2.f_4
            b0.u1.a(composer, setMeasurePolicy, columnMeasurePolicy)
            val setLocalMap = M0.e_2.a_2.e_4
            b0.u1.a(composer, setLocalMap, localMap)
            val setKeyHash = M0.e_2.a_2.i
            // The hash is written through composer.p and composer.k only when composer.e() is true
            // or composer.x() returns something other than keyHash, so an equal stored value is
            // left alone.
            if (composer.e() || composer.x() != keyHash) {
                composer.p(keyHash)
                composer.k(keyHash, setKeyHash)
            }
            val setModifier = M0.e_2.a_2.c_4
            b0.u1.a(composer, setModifier, composed)

            // Row node
            val rowModifier = androidx.compose.foundation.layout.f_2.e(
                androidx.compose.foundation.layout.g_2.d(androidx.compose.foundation.layout.g_2.e(modifier, 56), 1.0f),
                padding
            )
            val rowMeasurePolicy = d0_2.a(
                F.e_2.g(8),
                n0.b_2.a_2.k,
                composer,
                54
            )
            val rowKeyHash = composer.G()
            val rowLocalMap = composer.n()
            val rowComposed = androidx.compose.ui.e_2.c(rowModifier, composer)
            if (composer.i() !is b0.e_2) {
                Dh.o_2.j()
            }
            composer.C()
            if (composer.e()) {
                composer.l(node)
            } else {
                composer.o()
            }
            b0.u1.a(composer, setMeasurePolicy, rowMeasurePolicy)
            b0.u1.a(composer, setLocalMap, rowLocalMap)
            if (composer.e() || composer.x() != rowKeyHash) {
                composer.p(rowKeyHash)
                composer.k(rowKeyHash, setKeyHash)
            }
            b0.u1.a(composer, setModifier, rowComposed)

            val children = h0_2.a
            // statusIcon is handed the connected flag and nothing else from this block.
            statusIcon.invoke(connected, composer, 0)

            val srcText = androidx.compose.ui.platform.e_2.a(modifier, tagPrefix + "SourceText")
            // The source text colour comes from what composer.r returns for S.c0_2.a_5, while the
            // connected text below uses AppTheme.textColor, so the two labels can take different
            // colours.
            val srcColor = (composer.r(S.c0_2.a_5) as S.b0_2).d()
            w3_2.b(
                sourceText,
                srcText,
                srcColor,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                131064
            )
            // The spacer built from h0_2.a with 1.0f and true sits between the source text and the
            // trailing content in both branches.
            val spacer = children.a(modifier, 1.0f, true)
            j0_2.b(spacer, composer)

            // Not connected: only the button is emitted, tagged tagPrefix plus "ConnectButton",
            // handed onConnect and SettingsComposableLambdas.connectButtonContent; connectedText,
            // profileImageUrl and incomplete are not read here.
            if (!connected) {
                // Each composer.L in these branches is paired with a later composer.F in the same
                // branch, and each composer.v with a composer.J, so adding or removing one call
                // needs its partner changed too.
                composer.L(1996820108)
                val btnSize = androidx.compose.foundation.layout.f_2.f(
                    androidx.compose.ui.platform.e_2.a(modifier, tagPrefix + "ConnectButton"),
                    4
                )
                S.U_2.a(
                    onConnect,
                    btnSize,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    SettingsComposableLambdas.connectButtonContent,
                    composer,
                    805306368,
                    508
                )
                composer.F()
            } else {
                composer.L(1772264521)
                composer.L(1996833147)
                // Only null falls back to the resource string; an empty connectedText is shown as
                // is.
                val connTextStr = connectedText
                    ?: kotlin.jvm.internal.h_2.d(composer, R.string.connected)
                composer.F()
                w3_2.b(
                    connTextStr,
                    androidx.compose.ui.platform.e_2.a(modifier, tagPrefix + "ConnectedText"),
                    AppTheme.textColor(composer.r(AppTheme.localCustomTheme) as CustomTheme, composer),
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131064
                )
                composer.L(1996842472)
                // The avatar and its image request run only when profileImageUrl is non-null;
                // otherwise the connected text is followed directly by the check icon.
                if (profileImageUrl != null) {
                    val avatarSize = androidx.compose.foundation.layout.g_2.l(modifier, 40)
                    val avatarCtx = composer.r(AndroidCompositionLocals_androidKt.b_5) as Context
                    // First character of the connected name that isn't '@'
                    val initial = connectedText?.firstOrNull {
                        it != '@'
                    }?.let { it.toString().uppercase(Locale.ROOT) } ?: ""
                    // The letter avatar uses that initial: connectedText "@abc" gives "A", while a
                    // null connectedText or one made only of '@' characters gives an empty string.
                    val avatarDrawable: Drawable = LetterAvatarDrawable(
                        avatarCtx,
                        ColorPalette.RubberDuck,
                        initial
                    )
                    val placeholderPaint = L6.c_2.a_5
                    composer.v(1756822313)
                    composer.v(1157296644)
                    // A new avatarDrawable is built on every invocation. The stored placeholder is
                    // rebuilt from a mutated copy when composer.K reports true or when
                    // composer.x() returns the b0.k.a_2.a marker. mutate() keeps the converted
                    // drawable from sharing state with other instances.
                    val drawableChanged = composer.K(avatarDrawable)
                    var remembered = composer.x()
                    val empty = b0.k.a_2.a
                    if (drawableChanged || remembered == empty) {
                        val mutated = avatarDrawable.mutate()
                        remembered = L6.a_2(mutated)
                        composer.p(remembered)
                    }
                    composer.J()
                    val placeholder = remembered as z0.c_2
                    composer.J()
                    composer.L(-2091363040)
                    composer.L(1203108084)
                    // The drawable state is built only when composer.x() returns the b0.k.a_2.a
                    // marker, with no check of the placeholder, so an object already returned here
                    // is used as is rather than rebuilt.
                    var stateHolder = composer.x()
                    if (stateHolder == empty) {
                        stateHolder = B6.b_2.o(placeholder, b0.t1.a)
                        composer.p(stateHolder)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val drawableState = stateHolder as b0.n0_2<z0.c_2>
                    composer.F()
                    val glideOptions = g6.f_2()
                        .J(DownsampleStrategy.b, X5.n_2()) as g6.f_2
                    val imageContext = composer.r(AndroidCompositionLocals_androidKt.b_5) as Context
                    // painter below is read from drawableState, the same object handed to
                    // wrappedTarget, so the image drawn is whatever that state holds at this
                    // moment.
                    val wrappedTarget = BitmapTarget(placeholder, drawableState)
                    try {
                        val request = com.bumptech.glide.c_2.f(imageContext).h().X(profileImageUrl).P_3(glideOptions)
                        // Any Exception from building or starting the request is swallowed, and
                        // drawableState.value is still read right after, so a failed request
                        // leaves the avatar showing what the state already held.
                        request.T(wrappedTarget, null, request, k6.e_2.a)
                    } catch (_: Exception) {
                    }
                    val painter = drawableState.value
                    composer.F()
                    A.d0_2.a(painter, "Profile Image", avatarSize, null, null, 0.0f, null, composer, 432, 120)
                }
                composer.F()

                // incomplete only chooses the icon resource: true gives ic_incomplete and false
                // gives ic_check, both drawn with the description "Check".
                val checkId = if (incomplete) R.drawable.ic_incomplete
                    else R.drawable.ic_check
                val checkPainter = R0.e_2.a(checkId, composer, 0)
                A.d0_2.a(checkPainter, "Check", null, null, null, 0.0f, null, composer, 48, 124)
                composer.F()
            }
            composer.q()
            // accountStateSection sits between the first composer.q(), which follows the row's
            // content, and the second, so it is emitted after the row sequence and before the
            // column sequence ends.
            SettingsComposables.accountStateSection(accountState, onConnect, composer, 0)
            composer.q()
        }
    }
}
