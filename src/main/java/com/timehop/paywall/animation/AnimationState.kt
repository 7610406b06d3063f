package com.timehop.paywall.animation

/** The steps of an entitlement's reveal: resting, drawn to the centre, opened out. */
enum class AnimationState { Idle, Focus, Expand }
