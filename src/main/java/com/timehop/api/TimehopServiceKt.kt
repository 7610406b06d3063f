/*
 * Holds LimitedSession, a full name-and-value line for @Headers, and ThFluxModeHeader, a bare
 * header name for @Header.
 */
@file:JvmName("TimehopServiceKt")

package com.timehop.api

const val LimitedSession = "TH-Limited-Session: true"
const val ThFluxModeHeader = "Th-Flux-Mode"
