/*
 * A person's name with an optional username and avatar URL.
 */
package com.timehop.component.metadata

data class Actor(val name: String, val username: String?, val avatarUrl: String?)
