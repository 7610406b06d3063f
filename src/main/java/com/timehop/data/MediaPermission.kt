/*
 * Media access levels where Limited and Full both count as granted but None does not.
 */
package com.timehop.data

enum class MediaPermission(val permissionGranted: Boolean) {
    None(false),
    Limited(true),
    Full(true)
}
