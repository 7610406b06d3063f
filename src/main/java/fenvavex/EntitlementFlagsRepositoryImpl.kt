package fenvavex

/**
 * The user part of an ad request: age in years and year of birth.
 */
data class EntitlementFlagsRepositoryImpl(val age: Int, val birthdate: Int)
