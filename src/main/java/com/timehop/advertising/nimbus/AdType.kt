/*
 * The three ad formats; each one selects a card layout.
 */
package com.timehop.advertising.nimbus

enum class AdType {
    Static,
    Video,
    Native
}
