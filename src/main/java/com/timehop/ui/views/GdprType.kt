/*
 * A two-value enum that separates terms-of-service cases from privacy-policy cases.
 */
package com.timehop.ui.views

enum class GdprType {
    TermsOfService,
    PrivacyPolicy
}
