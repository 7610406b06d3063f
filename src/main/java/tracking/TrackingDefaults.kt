package tracking

object TrackingDefaults {
    /**
     * The all-zero id the platform reports when no advertising id may be used.
     */
    const val fallbackId = "00000000-0000-0000-0000-000000000000"
}
