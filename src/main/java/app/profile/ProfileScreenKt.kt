package app.profile

import android.content.Context

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import app.injection.C40Encoder
import app.settings.UserSettingsState
import app.settings.ui.ProfileSettingsSummary
import app.settings.ui.showChevronIcon
import app.theme.LocalCustomTheme
import app.theme.inactiveContentColor
import app.theme.profileDetailTextStyle
import app.theme.profileNameTextStyle
import app.ui.drawPremiumLabel
import app.ui.drawProfileStars

import com.timehop.features.MembershipOption
import com.timehop.settings.R
import com.timehop.ui.PremiumStartAlignment
import com.timehop.ui.data.CustomTheme

/**
 * Draws the stars layer shifted by an offset provider built from scrollState. In changed,
 * modifier's slot holds 2 or 4 and scrollState's holds 16 or 32; bit 0 forces a full run.
 */
fun ScrollableProfileContainer(modifier: androidx.compose.ui.g_2, scrollState: A.D0_2, composer: b0.k, changed: Int) {
    val composerImpl: b0.l_2 = composer.g(-1142220154)
    var dirty = changed
    // A slot the caller left at 0 is settled here: K true sets 4 (differs), false sets 2 (same). A
    // nonzero slot is used as passed.
    if ((changed and 6) == 0) {
        dirty = changed or if (composerImpl.K(modifier)) 4 else 2
    }
    if ((changed and 48) == 0) {
        dirty = dirty or if (composerImpl.K(scrollState)) 32 else 16
    }
    // 19 keeps bit 0 plus the 2 and 16 values; a result of 18 means both arguments reported same
    // and bit 0 is clear. Only then, and only when h() is true, E() replaces the body.
    if ((dirty and 19) == 18 && composerImpl.h()) {
        composerImpl.E()
    } else {
        val profileModifier = B.m_2.e(modifier, androidx.compose.ui.graphics.f_2.a)
        composerImpl.L(232037653)
        // 32 in scrollState's slot means it was reported different, so the provider that captures
        // it is rebuilt. Otherwise the stored one is reused. The sentinel b0.k.a_2.a covers the
        // first run.
        val invalid = (dirty and 112) == 32
        var value = composerImpl.x()
        if (invalid || value === b0.k.a_2.a) {
            value = CenterOffsetProvider(scrollState)
            composerImpl.p(value)
        }
        val offsetProvider = value as hg.l_2
        composerImpl.U(false)
        drawProfileStars(0, 0, 0, 14, androidx.compose.foundation.layout.e_2.a(profileModifier, offsetProvider), composerImpl, false)
    }
    // The restart lambda gets the caller's original changed, not dirty, so every slot is settled
    // again on restart.
    val restartScope: b0.H0_2? = composerImpl.W()
    if (restartScope != null) {
        restartScope.d = ModifiedStyleComposable(modifier, scrollState, changed)
    }
}
/**
 * Row showing membership state. Slots: weightScope 2/4 (taken from F.x_2.a, not passed in), option
 * 16/32, onNavigationClick 128/256, onJoinClick 1024/2048.
 */
fun MembershipSection(option: MembershipOption, onNavigationClick: hg.l_2, onJoinClick: hg.a_2?, composer: b0.k, changed: Int) {
    val weightScope = F.x_2.a
    val composerImpl: b0.l_2 = composer.g(187779448)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.K(weightScope)) 4 else 2) or changed
    }
    if ((changed and 48) == 0) {
        dirty = dirty or if (composerImpl.K(option)) 32 else 16
    }
    if ((changed and 384) == 0) {
        dirty = dirty or if (composerImpl.z(onNavigationClick)) 256 else 128
    }
    if ((changed and 3072) == 0) {
        dirty = dirty or if (composerImpl.z(onJoinClick)) 2048 else 1024
    }
    // 1171 = 1024+128+16+2+1. Equality with 1170 means all four slots reported same and bit 0 is
    // clear.
    if ((dirty and 1171) == 1170 && composerImpl.h()) {
        composerImpl.E()
    } else {
        val empty = b0.k.a_2.a
        val context = composerImpl.r(AndroidCompositionLocals_androidKt.b_5) as Context
        val isInTrial = C40Encoder.isTrialOrAbove(option)
        val modifierCompanion = androidx.compose.ui.g_2.a_2.a
        composerImpl.L(-1390089653)
        // ManageOrUpgradeAction captures option, onNavigationClick and context. It is rebuilt when
        // option reads 32, onNavigationClick reads 256, or z flags the context.
        val invalid = ((dirty and 112) == 32) or ((dirty and 896) == 256) or composerImpl.z(context)
        var value = composerImpl.x()

        if (invalid || value === empty) {
            value = ManageOrUpgradeAction(option, onNavigationClick, context)
            composerImpl.p(value)
        }
        val onRowClick = value as hg.a_2
        composerImpl.U(false)
        // The row is 45 high. The B5.s_2.a flag is true only when isInTrial is false.
        val membershipModifier = androidx.compose.foundation.layout.g_2.d(B5.s_2.a(androidx.compose.foundation.layout.g_2.e(weightScope.b(androidx.compose.foundation.d_2.b(modifierCompanion, false, null, onRowClick, 7), n0.b_2.a_2.o), 45.0f), !isInTrial, drawProfileStars2.instance, composerImpl, 0), 1.0f)
        val columnMeasurePolicy = androidx.compose.foundation.layout.f_2.h(membershipModifier, 16.0f, 0.0f, 2)
        val compositionContext = F.d0_2.a(F.e_2.a, n0.b_2.a_2.k, composerImpl, 48)
        val compositeHash = composerImpl.P
        val compositionLocals = composerImpl.Q()
        val modifier = androidx.compose.ui.e_2.c(columnMeasurePolicy, composerImpl)

        // Node emission: C opens it, l creates it when O is set, and o reuses it otherwise.
        // Measure policy and locals are always written, the hash only when inserting or when the
        // stored one differs, and the modifier last.
        composerImpl.C()
        if (composerImpl.O) composerImpl.l(M0.e_2.a_2.b_5) else composerImpl.o()
        b0.u1.a(composerImpl, M0.e_2.a_2.f_4, compositionContext)

        b0.u1.a(composerImpl, M0.e_2.a_2.e_4, compositionLocals)
        if (composerImpl.O || composerImpl.x() != compositeHash) {
            composerImpl.p(compositeHash)
            composerImpl.k(compositeHash, M0.e_2.a_2.i)
        }

        b0.u1.a(composerImpl, M0.e_2.a_2.c_4, modifier)
        val rowScope = F.h0_2.a
        // Below trial level: no_active_membership text, a weighted spacer, then the join label,
        // whose click is onJoinClick.
        if (!isInTrial) {
            composerImpl.L(1822960307)
            val string = kotlin.jvm.internal.h_2.d(composerImpl, R.string.no_active_membership)
            S.w3_2.b(string, null, inactiveContentColor(composerImpl.r(LocalCustomTheme) as CustomTheme, composerImpl), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composerImpl.r(S.A3_2.b) as S.z3_2).i, composerImpl, 0, 0, 65530)
            F.j0_2.b(rowScope.a(androidx.compose.foundation.layout.g_2.d(modifierCompanion, 1.0f), 1.0f, true), composerImpl)
            // Shifting left by 9 moves onJoinClick's slot to the seventh argument's slot: 2048
            // becomes 1048576. 3670016 masks exactly that slot.
            drawPremiumLabel(kotlin.jvm.internal.h_2.d(composerImpl, R.string.join), null, null, false, 0L, 0L, onJoinClick, composerImpl, (dirty shl 9) and 3670016, 62)
            composerImpl.U(false)
        } else {
            composerImpl.L(1823503210)
            // Only Trial gets its own text. Every other option that reaches this branch shows
            // membership_active.
            val membershipTextRes = when (option) {
                MembershipOption.Trial -> R.string.trial_membership
                else -> R.string.membership_active
            }
            drawPremiumLabel(kotlin.jvm.internal.h_2.d(composerImpl, membershipTextRes), PremiumStartAlignment.Start, null, false, 0L, 0L, null, composerImpl, 48, 124)
            F.j0_2.b(rowScope.a(androidx.compose.foundation.layout.g_2.d(modifierCompanion, 1.0f), 1.0f, true), composerImpl)
            S.w3_2.b(kotlin.jvm.internal.h_2.d(composerImpl, R.string.manage), null, u0.I_2.f, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composerImpl.r(S.A3_2.b) as S.z3_2).i, composerImpl, 384, 0, 65530)
            showChevronIcon(androidx.compose.foundation.layout.f_2.j(modifierCompanion, 10.0f, 0.0f, 0.0f, 0.0f, 14), u0.I_2.f, composerImpl, 54, 0)
            composerImpl.U(false)
        }
        // Closes the row node opened by C.
        composerImpl.U(true)
    }
    val restartScope: b0.H0_2? = composerImpl.W()
    if (restartScope != null) {
        restartScope.d = MembershipOptionComposable(option, onNavigationClick, onJoinClick, changed)
    }
}
/**
 * Profile screen body. Each argument's same/different values in changed grow by a factor of 8, in
 * this order: name 2/4, userSettingsState, birthday, phone, onNavigationClick, membershipOption,
 * showMembership, scrollState, onSelect 33554432/67108864.
 */
fun ProfileContent(name: String?, userSettingsState: UserSettingsState, birthday: String?, phone: String?, onNavigationClick: hg.l_2, membershipOption: MembershipOption, showMembership: Boolean, scrollState: A.D0_2, onSelect: hg.a_2?, composer: b0.k, changed: Int) {
    val composerImpl: b0.l_2
    val dirtyName: Int
    val dirtySettings: Int
    val dirtyBirthday: Int
    val dirtyPhone: Int
    val dirtyNavigation: Int
    val dirtyMembership: Int
    val dirtyShowMembership: Int
    val dirtyScroll: Int
    val dirty: Int
    composerImpl = composer.g(1710965728)
    dirtyName = if ((changed and 6) == 0) changed or (if (composerImpl.K(name)) 4 else 2) else changed
    dirtySettings = if ((changed and 48) == 0) dirtyName or (if (composerImpl.K(userSettingsState)) 32 else 16) else dirtyName
    dirtyBirthday = if ((changed and 384) == 0) dirtySettings or (if (composerImpl.K(birthday)) 256 else 128) else dirtySettings
    dirtyPhone = if ((changed and 3072) == 0) dirtyBirthday or (if (composerImpl.K(phone)) 2048 else 1024) else dirtyBirthday
    dirtyNavigation = if ((changed and 24576) == 0) dirtyPhone or (if (composerImpl.z(onNavigationClick)) 16384 else 8192) else dirtyPhone
    dirtyMembership = if ((changed and 196608) == 0) dirtyNavigation or (if (composerImpl.K(membershipOption)) 131072 else 65536) else dirtyNavigation
    dirtyShowMembership = if ((changed and 1572864) == 0) dirtyMembership or (if (composerImpl.a(showMembership)) 1048576 else 524288) else dirtyMembership
    dirtyScroll = if ((changed and 12582912) == 0) dirtyShowMembership or (if (composerImpl.K(scrollState)) 8388608 else 4194304) else dirtyShowMembership
    if ((changed and 100663296) == 0) {
        dirty = dirtyScroll or (if (composerImpl.z(onSelect)) 67108864 else 33554432)
    } else {
        dirty = dirtyScroll
    }
    // 38347923 is the nine "same" values (2+16+128+...+33554432 = 38347922) plus bit 0.
    if ((dirty and 38347923) == 38347922 && composerImpl.h()) {
        composerImpl.E()
    } else {
        val localDensity = composerImpl.r(N0.P0_2.f_4) as j1.c_2
        val isInTrial = C40Encoder.isTrialOrAbove(membershipOption)
        // Width taken from the measured size; the name's width is capped by it.
        composerImpl.L(1580304398)
        var invalid = composerImpl.x()
        val empty = b0.k.a_2.a
        if (invalid === empty) {
            // Holds 0 until the size callback writes a width. Both the name's width bound and
            // DrawIfPositiveWidth read it.
            invalid = B6.b_2.o(j1.f_2(0f), b0.t1.a)
            composerImpl.p(invalid)
        }
        val density = invalid as b0.n0_2
        composerImpl.U(false)
        val modifierCompanion = androidx.compose.ui.g_2.a_2.a
        val outerMeasurePolicy = F.k.e(n0.b_2.a_2.a, false)
        val compositeHash = composerImpl.G()
        val outerCompositionContext = composerImpl.Q()
        val modifier = androidx.compose.ui.e_2.c(modifierCompanion, composerImpl)
        val outerInitBlock = M0.e_2.a_2.b_5
        composerImpl.C()
        if (composerImpl.O) {
            composerImpl.l(outerInitBlock)
        } else {
            composerImpl.o()
        }
        val outerMeasurePolicySetter = M0.e_2.a_2.f_4
        b0.u1.a(composerImpl, outerMeasurePolicySetter, outerMeasurePolicy)
        val outerInitBlockSetter = M0.e_2.a_2.e_4
        b0.u1.a(composerImpl, outerInitBlockSetter, outerCompositionContext)
        val innerInitBlock = M0.e_2.a_2.i
        if (composerImpl.O || composerImpl.x() != compositeHash) {
            composerImpl.p(compositeHash)
            composerImpl.k(compositeHash, innerInitBlock)
        }
        val innerModifierSetter = M0.e_2.a_2.c_4
        b0.u1.a(composerImpl, innerModifierSetter, modifier)
        val columnScope = androidx.compose.foundation.layout.c_2.a
        // The group brackets the conditional call so that the values stored after it keep their
        // positions whether or not isInTrial holds.
        composerImpl.L(397829535)
        if (isInTrial) {
            // Shifting right by 18 moves scrollState's slot onto the callee's second slot: 8388608
            // becomes 32. Masking with 112 drops everything else.
            ScrollableProfileContainer(columnScope.a(), scrollState, composerImpl, (dirty shr 18) and 112)
        }
        composerImpl.U(false)
        composerImpl.L(397837963)
        // The callback captures localDensity, so it is rebuilt whenever K reports a new one. It
        // still writes into the same remembered holder.
        val densityChanged = composerImpl.K(localDensity)
        var sizeChangedCallback = composerImpl.x()
        if (densityChanged || sizeChangedCallback === empty) {
            sizeChangedCallback = WidthDpTracker(localDensity, density)
            composerImpl.p(sizeChangedCallback)
        }
        val onSizeChanged = sizeChangedCallback as hg.l_2
        composerImpl.U(false)
        val sizeModifier = androidx.compose.ui.layout.e_2.a(modifierCompanion, onSizeChanged)
        composerImpl.L(397842124)
        var drawCallback = composerImpl.x()
        // Built once with no key. It captures only the remembered holder, whose identity never
        // changes.
        if (drawCallback === empty) {
            drawCallback = DrawIfPositiveWidth(density)
            composerImpl.p(drawCallback)
        }
        val onDrawWithContent = drawCallback as hg.l_2
        composerImpl.U(false)
        val rows = androidx.compose.ui.draw.a_2.c(sizeModifier, onDrawWithContent)
        val verticalArrangement = F.e_2.c
        val horizontalAlignment = n0.b_2.a_2.m
        val contentMeasurePolicy = F.t_2.a(verticalArrangement, horizontalAlignment, composerImpl, 0)
        val contentHash = composerImpl.G()
        val contentLocals = composerImpl.Q()
        val contentModifier = androidx.compose.ui.e_2.c(rows, composerImpl)

        composerImpl.C()
        if (composerImpl.O) composerImpl.l(outerInitBlock) else composerImpl.o()
        b0.u1.a(composerImpl, outerMeasurePolicySetter, contentMeasurePolicy)
        b0.u1.a(composerImpl, outerInitBlockSetter, contentLocals)
        if (composerImpl.O || composerImpl.x() != contentHash) {
            composerImpl.p(contentHash)
            composerImpl.k(contentHash, innerInitBlock)
        }
        b0.u1.a(composerImpl, innerModifierSetter, contentModifier)
        val fullWidthModifier = androidx.compose.foundation.layout.g_2.d(modifierCompanion, 1.0f)
        val fullWidthMeasurePolicy = F.t_2.a(verticalArrangement, horizontalAlignment, composerImpl, 0)
        val fullWidthHash = composerImpl.G()
        val fullWidthLocals = composerImpl.Q()
        val fullWidthMaterialized = androidx.compose.ui.e_2.c(fullWidthModifier, composerImpl)

        composerImpl.C()
        if (composerImpl.O) composerImpl.l(outerInitBlock) else composerImpl.o()
        b0.u1.a(composerImpl, outerMeasurePolicySetter, fullWidthMeasurePolicy)
        b0.u1.a(composerImpl, outerInitBlockSetter, fullWidthLocals)
        if (composerImpl.O || composerImpl.x() != fullWidthHash) {
            composerImpl.p(fullWidthHash)
            composerImpl.k(fullWidthHash, innerInitBlock)
        }
        b0.u1.a(composerImpl, innerModifierSetter, fullWidthMaterialized)
        val columnSurface = androidx.compose.foundation.layout.d_2.a(modifierCompanion, IntrinsicSize.Min)
        val columnSurface2 = F.k.e(n0.b_2.a_2.a, false)
        val headerHash = composerImpl.G()
        val headerLocals = composerImpl.Q()
        val headerModifier = androidx.compose.ui.e_2.c(columnSurface, composerImpl)

        composerImpl.C()
        if (composerImpl.O) composerImpl.l(outerInitBlock) else composerImpl.o()
        b0.u1.a(composerImpl, outerMeasurePolicySetter, columnSurface2)
        b0.u1.a(composerImpl, outerInitBlockSetter, headerLocals)
        if (composerImpl.O || composerImpl.x() != headerHash) {
            composerImpl.p(headerHash)
            composerImpl.k(headerHash, innerInitBlock)
        }
        b0.u1.a(composerImpl, innerModifierSetter, headerModifier)
        F.j0_2.b(androidx.compose.foundation.layout.g_2.d(androidx.compose.foundation.layout.g_2.e(modifierCompanion, 90.0f), 1.0f), composerImpl)
        val columnSurface3 = androidx.compose.foundation.layout.g_2.c(modifierCompanion, 1.0f)
        val innerColumnPolicy = F.e_2.c
        val innerAlignment = n0.b_2.a_2.m
        val innerMeasure = F.t_2.a(innerColumnPolicy, innerAlignment, composerImpl, 0)
        val innerSurface = composerImpl.G()
        val innerLocals = composerImpl.Q()
        val innerLayoutChange = androidx.compose.ui.e_2.c(columnSurface3, composerImpl)
        val innerHostCtor = M0.e_2.a_2.b_5
        composerImpl.C()
        if (composerImpl.O) {
            composerImpl.l(innerHostCtor)
        } else {
            composerImpl.o()
        }
        val innerMeasureSetter = M0.e_2.a_2.f_4

        b0.u1.a(composerImpl, innerMeasureSetter, innerMeasure)
        val innerLocalsSetter = M0.e_2.a_2.e_4
        b0.u1.a(composerImpl, innerLocalsSetter, innerLocals)
        if (composerImpl.O || composerImpl.x() != innerSurface) {
            composerImpl.p(innerSurface)
            composerImpl.k(innerSurface, innerInitBlock)
        }
        val innerSurfaceSetter = M0.e_2.a_2.c_4
        b0.u1.a(composerImpl, innerSurfaceSetter, innerLayoutChange)
        val horizontalPadding = 16.0f
        val paddedModifier = androidx.compose.foundation.layout.f_2.j(modifierCompanion, horizontalPadding, 0.0f, 0.0f, 0.0f, 14)
        val paddedMeasurePolicy = F.t_2.a(verticalArrangement, horizontalAlignment, composerImpl, 0)
        val paddedHash = composerImpl.G()
        val paddedLocals = composerImpl.Q()
        val paddedMaterialized = androidx.compose.ui.e_2.c(paddedModifier, composerImpl)

        composerImpl.C()
        if (composerImpl.O) composerImpl.l(innerHostCtor) else composerImpl.o()
        b0.u1.a(composerImpl, innerMeasureSetter, paddedMeasurePolicy)
        b0.u1.a(composerImpl, innerLocalsSetter, paddedLocals)
        if (composerImpl.O || composerImpl.x() != paddedHash) {
            composerImpl.p(paddedHash)
            composerImpl.k(paddedHash, innerInitBlock)
        }
        b0.u1.a(composerImpl, innerSurfaceSetter, paddedMaterialized)
        val mainRow = androidx.compose.foundation.layout.f_2.j(modifierCompanion, 0.0f, 56.0f, 0.0f, 0.0f, 13)

        val paddingModifier = F.d0_2.a(F.e_2.a, n0.b_2.a_2.j, composerImpl, 0)
        val rowsInset = composerImpl.G()
        val mainRowScope = composerImpl.Q()
        val metadataColumn = androidx.compose.ui.e_2.c(mainRow, composerImpl)

        composerImpl.C()
        if (composerImpl.O) composerImpl.l(innerHostCtor) else composerImpl.o()
        b0.u1.a(composerImpl, innerMeasureSetter, paddingModifier)
        b0.u1.a(composerImpl, innerLocalsSetter, mainRowScope)
        if (composerImpl.O || composerImpl.x() != rowsInset) {
            composerImpl.p(rowsInset)
            composerImpl.k(rowsInset, innerInitBlock)
        }
        b0.u1.a(composerImpl, innerSurfaceSetter, metadataColumn)
        val planRow = profileNameTextStyle
        // The holder is 0 before the first size callback, so this bound starts at -190. Once 360
        // is stored it becomes 170.
        val planLabel = androidx.compose.foundation.layout.g_2.r(modifierCompanion, 0.0f, (density.value as j1.f_2).a - 190, 1)

        composerImpl.L(2133670706)
        // 57344 masks onNavigationClick's slot. A value of 16384 there means it was reported
        // different, and each of the four navigation actions below, all of which capture it, is
        // then rebuilt.
        val safeClick = dirty and 57344
        val safeZone = safeClick == 16384
        var usageStats = composerImpl.x()
        if (safeZone || usageStats === empty) {
            usageStats = NavigateToUserNameAction(onNavigationClick)
            composerImpl.p(usageStats)
        }
        val onCancelClick = usageStats as hg.a_2
        composerImpl.U(false)
        // dirty and 14 hands name's slot straight through as the text's first slot.
        S.w3_2.b(name, androidx.compose.foundation.d_2.b(planLabel, false, null, onCancelClick, 7), if (isInTrial) u0.I_2.f else u0.I_2.m, 0L, null, null, null, 0L, null, g1.g_2(5), 0L, 0, false, 0, 0, null, planRow, composerImpl, dirty and 14, 0, 65016)
        val androidPainter = R0.e_2.a(com.timehop.core.ui.R.drawable.ic_profile_edit, composerImpl, 0)
        val dispatcher = advertising.DispatcherHolder.dispatcher
        val iconRow = androidx.compose.foundation.layout.f_2.j(androidx.compose.foundation.layout.g_2.l(modifierCompanion, 30.0f), 10.0f, 4.0f, 0.0f, 0.0f, 12)
        composerImpl.L(2133699661)
        var value = composerImpl.x()
        // Created only on the first run and kept afterwards, since it has no key.
        if (value === empty) {
            value = E.k()
            composerImpl.p(value)
        }
        val onDrawBehindCallback = value as E.j_2
        composerImpl.U(false)
        val dispatcherHolder = S.d2_2.b(false)
        composerImpl.L(2133705013)
        val ageText = safeClick == 16384
        var genderFormatter = composerImpl.x()
        if (ageText || genderFormatter === empty) {
            genderFormatter = NavigateToUserProfileAction(onNavigationClick)
            composerImpl.p(genderFormatter)
        }
        val birthdayText = genderFormatter as hg.a_2
        composerImpl.U(false)
        val phoneNumber = androidx.compose.foundation.d_2.a(iconRow, onDrawBehindCallback, dispatcherHolder, false, null, birthdayText, 28)
        composerImpl.L(2133710871)
        // The edit icon, the name and the details use u0.I_2.f when isInTrial is true and the
        // theme's inactive colour otherwise.
        val iconSize = if (isInTrial) u0.I_2.f else inactiveContentColor(composerImpl.r(LocalCustomTheme) as CustomTheme, composerImpl)
        composerImpl.U(false)
        S.t1.a(androidPainter, "", phoneNumber, iconSize, composerImpl, 0, 0)
        composerImpl.U(true)
        F.j0_2.b(androidx.compose.foundation.layout.g_2.e(modifierCompanion, 5.0f), composerImpl)
        composerImpl.U(true)
        val spreadRow = B5.s_2.a(androidx.compose.foundation.layout.g_2.c, !isInTrial, TracerDrawerProvider.instance, composerImpl, 6)
        val detailsModifier = androidx.compose.foundation.layout.f_2.j(spreadRow, horizontalPadding, 0.0f, 0.0f, 0.0f, 14)
        val detailsMeasurePolicy = F.t_2.a(verticalArrangement, horizontalAlignment, composerImpl, 0)
        val detailsHash = composerImpl.G()
        val detailsLocals = composerImpl.Q()
        val detailsMaterialized = androidx.compose.ui.e_2.c(detailsModifier, composerImpl)

        composerImpl.C()
        if (composerImpl.O) composerImpl.l(outerInitBlock) else composerImpl.o()
        b0.u1.a(composerImpl, outerMeasurePolicySetter, detailsMeasurePolicy)
        b0.u1.a(composerImpl, outerInitBlockSetter, detailsLocals)
        if (composerImpl.O || composerImpl.x() != detailsHash) {
            composerImpl.p(detailsHash)
            composerImpl.k(detailsHash, innerInitBlock)
        }
        b0.u1.a(composerImpl, innerModifierSetter, detailsMaterialized)
        F.j0_2.b(androidx.compose.foundation.layout.g_2.e(modifierCompanion, 10.0f), composerImpl)
        // joinedDate is the single format argument of joined_date.
        val joinedDateText = kotlin.jvm.internal.h_2.c(R.string.joined_date, arrayOf<Any?>(userSettingsState.joinedDate), composerImpl)
        val previewVisual = profileDetailTextStyle
        composerImpl.L(-139985716)
        val renderTarget = if (isInTrial) u0.I_2.f else inactiveContentColor(composerImpl.r(LocalCustomTheme) as CustomTheme, composerImpl)
        composerImpl.U(false)
        S.w3_2.b(joinedDateText, null, renderTarget, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, previewVisual, composerImpl, 0, 0, 65530)
        F.j0_2.b(androidx.compose.foundation.layout.g_2.e(modifierCompanion, 5.0f), composerImpl)
        val phoneIcon = com.timehop.core.ui.R.drawable.ic_profile_phone
        val phoneLabel = kotlin.jvm.internal.h_2.d(composerImpl, R.string.add_phone_number)
        composerImpl.L(-139963717)
        val displayMode = safeClick == 16384
        var profileAttributes = composerImpl.x()
        if (displayMode || profileAttributes === empty) {
            profileAttributes = NavigateToPhoneAction(onNavigationClick)
            composerImpl.p(profileAttributes)
        }
        val onPremiumNameClick = profileAttributes as hg.a_2
        composerImpl.U(false)
        val aboveIconModifier = androidx.compose.foundation.d_2.b(modifierCompanion, false, null, onPremiumNameClick, 7)
        // Shifting right by 3 moves phone's slot onto ProfileInfoRow's value slot (2048 becomes
        // 256), which 448 keeps. The same shift brings userSettingsState down to 2/4 for the
        // summary.
        val shiftedDirty = dirty shr 3
        ProfileInfoRow(phoneIcon, aboveIconModifier, phone, phoneLabel, isInTrial, composerImpl, shiftedDirty and 448)
        F.j0_2.b(androidx.compose.foundation.layout.g_2.e(modifierCompanion, 5.0f), composerImpl)
        val shapeModifier = com.timehop.core.ui.R.drawable.ic_profile_birthday
        val birthdayLabel = kotlin.jvm.internal.h_2.d(composerImpl, R.string.add_birthday)
        val paddingMultiplier = -139943710
        composerImpl.L(paddingMultiplier)
        val variant = if (safeClick == 16384) true else false
        var avatarFilledState = composerImpl.x()
        if (variant || avatarFilledState === empty) {
            avatarFilledState = NavigateToBirthdayAction(onNavigationClick)
            composerImpl.p(avatarFilledState)
        }
        val onBirthdayClick = avatarFilledState as hg.a_2
        composerImpl.U(false)
        // birthday's 128/256 already match the value slot, so no shift is needed.
        ProfileInfoRow(shapeModifier, androidx.compose.foundation.d_2.b(modifierCompanion, false, null, onBirthdayClick, 7), birthday, birthdayLabel, isInTrial, composerImpl, dirty and 448)
        F.j0_2.b(androidx.compose.foundation.layout.g_2.e(modifierCompanion, 14.0f), composerImpl)
        // These close the details column and the inner column. The summary below becomes a sibling
        // inside the header box.
        composerImpl.U(true)
        composerImpl.U(true)
        val columnWidthState = n0.b_2.a_2.o
        val columnInsets = columnScope.d(modifierCompanion, n0.b_2.a_2.i)
        val en = F.t_2.a(F.e_2.c, columnWidthState, composerImpl, 48)
        val he = composerImpl.G()
        val ja = composerImpl.Q()
        val ms = androidx.compose.ui.e_2.c(columnInsets, composerImpl)

        composerImpl.C()
        if (composerImpl.O) composerImpl.l(innerHostCtor) else composerImpl.o()
        b0.u1.a(composerImpl, innerMeasureSetter, en)
        val summaryLocalsSetter = M0.e_2.a_2.e_4
        b0.u1.a(composerImpl, summaryLocalsSetter, ja)
        if (composerImpl.O || composerImpl.x() != he) {
            composerImpl.p(he)
            composerImpl.k(he, M0.e_2.a_2.i)
        }
        b0.u1.a(composerImpl, innerSurfaceSetter, ms)
        // shiftedDirty and 14 is userSettingsState's slot, now 2/4, which is the summary's first
        // slot.
        ProfileSettingsSummary(userSettingsState, isInTrial, composerImpl, shiftedDirty and 14)
        composerImpl.U(true)
        composerImpl.U(true)
        // These close the summary column, the header box and the full-width column, so the
        // membership section lands in the content column.
        composerImpl.U(true)
        composerImpl.L(-2052228236)
        if (showMembership) {
            F.j0_2.b(androidx.compose.foundation.layout.g_2.e(modifierCompanion, 1.0f), composerImpl)
            // Slots are remapped for the callee. 6 fills weightScope's slot so the callee skips
            // its own check. membershipOption shifted right by 12 gives 16/32, onNavigationClick
            // shifted right by 6 gives 128/256, and onSelect shifted right by 15 gives 1024/2048.
            MembershipSection(membershipOption, onNavigationClick, onSelect, composerImpl, ((dirty shr 15) and 7168) or (((dirty shr 12) and 112) or 6 or ((dirty shr 6) and 896)))
        }
        composerImpl.U(false)
        // These close the content column and then the outer box, matching the first two C calls.
        composerImpl.U(true)
        composerImpl.U(true)
    }
    val restartScope: b0.H0_2? = composerImpl.W()
    if (restartScope != null) {
        restartScope.d = PlanOptionComposable(name, userSettingsState, birthday, phone, onNavigationClick, membershipOption, showMembership, scrollState, onSelect, changed)
    }
}
/**
 * One icon-and-text line. Slots: iconRes 2/4, modifier 16/32, value 128/256, label 1024/2048,
 * highlighted 8192/16384. 9363 is their "same" values plus bit 0.
 */
fun ProfileInfoRow(iconRes: Int, modifier: androidx.compose.ui.g_2, value: String?, label: String, highlighted: Boolean, composer: b0.k, changed: Int) {
    val composerImpl: b0.l_2 = composer.g(2043154990)
    var dirty = changed
    if ((changed and 6) == 0) {
        dirty = changed or if (composerImpl.c(iconRes)) 4 else 2
    }

    if ((changed and 48) == 0) {
        dirty = dirty or if (composerImpl.K(modifier)) 32 else 16
    }

    if ((changed and 384) == 0) {
        dirty = dirty or if (composerImpl.K(value)) 256 else 128
    }
    if ((changed and 3072) == 0) {
        dirty = dirty or if (composerImpl.K(label)) 2048 else 1024
    }

    if ((changed and 24576) == 0) {
        dirty = dirty or if (composerImpl.a(highlighted)) 16384 else 8192
    }

    if ((dirty and 9363) == 9362 && composerImpl.h()) {
        composerImpl.E()
    } else {
        // Falls back to the label when no value is set.
        val displayText = if (qg.u_2.E(value)) label else value
        val paddedModifier = androidx.compose.foundation.layout.f_2.j(modifier, 0.0f, 3.0f, 14.0f, 3.0f, 1)
        val sizedModifier = androidx.compose.foundation.layout.g_2.q(paddedModifier, 0.0f, 200.0f)
        val horizontalArrangement = n0.b_2.a_2.k
        val compositeHash = F.d0_2.a(F.e_2.a, horizontalArrangement, composerImpl, 48)
        val compositionContext = composerImpl.P
        val localMap = composerImpl.Q()
        val materializedModifier = androidx.compose.ui.e_2.c(sizedModifier, composerImpl)
        val nodeConstructor = M0.e_2.a_2.b_5
        composerImpl.C()
        if (composerImpl.O) {
            composerImpl.l(nodeConstructor)
        } else {
            composerImpl.o()
        }
        val measurePolicySetter = M0.e_2.a_2.f_4

        b0.u1.a(composerImpl, measurePolicySetter, compositeHash)
        val localsSetter = M0.e_2.a_2.e_4

        b0.u1.a(composerImpl, localsSetter, localMap)
        val keyHashSetter = M0.e_2.a_2.i
        if (composerImpl.O || composerImpl.x() != compositionContext) {
            composerImpl.p(compositionContext)
            composerImpl.k(compositionContext, keyHashSetter)
        }
        val icon = M0.e_2.a_2.c_4

        b0.u1.a(composerImpl, icon, materializedModifier)
        val modifierCompanion = androidx.compose.ui.g_2.a_2.a
        val iconModifier = androidx.compose.foundation.layout.g_2.l(modifierCompanion, 18.0f)
        // dirty and 14 forwards iconRes's slot to the painter lookup.
        val painter = R0.e_2.a(iconRes, composerImpl, dirty and 14)
        val rowModifier = advertising.DispatcherHolder.dispatcher
        composerImpl.L(-2090063509)
        // Icon and text share one colour rule: u0.I_2.f when highlighted is true, and the theme's
        // inactive colour otherwise.
        val iconTint = if (highlighted) u0.I_2.f else inactiveContentColor(composerImpl.r(LocalCustomTheme) as CustomTheme, composerImpl)
        composerImpl.U(false)
        S.t1.a(painter, "", iconModifier, iconTint, composerImpl, 384, 0)
        F.j0_2.b(androidx.compose.foundation.layout.g_2.p(modifierCompanion, 10.0f), composerImpl)
        val spanStyle = profileDetailTextStyle
        val groupKey = -2090053877
        composerImpl.L(groupKey)

        val moreApps = if (highlighted) u0.I_2.f else inactiveContentColor(composerImpl.r(LocalCustomTheme) as CustomTheme, composerImpl)
        composerImpl.U(false)

        S.w3_2.b(displayText, null, moreApps, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, spanStyle, composerImpl, 0, 0, 65530)
        composerImpl.U(true)
    }
    val restartScope: b0.H0_2? = composerImpl.W()

    if (restartScope != null) {
        // Re-runs with the caller's original changed, so the slots are settled again on restart.
        restartScope.d = StyledTextComposable(iconRes, modifier, value, label, highlighted, changed)
    }
}
