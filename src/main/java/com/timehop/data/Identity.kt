/*
 * Serializable wrapper that holds a single string identifier as its id.
 */
package com.timehop.data

import kotlinx.serialization.Serializable

@Serializable
data class Identity(val id: String)
