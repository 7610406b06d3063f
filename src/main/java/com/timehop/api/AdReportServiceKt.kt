/*
 * Holds abepanelApi, a compile-time constant with an absolute https address.
 */
@file:JvmName("AdReportServiceKt")

package com.timehop.api

const val abepanelApi = "https://adpanel.example"
