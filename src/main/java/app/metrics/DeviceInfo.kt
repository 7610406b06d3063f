/*
 * Describes the device for the payload's di object. MetricsPayloadBuilder reads an instance from
 * ApsGlobals and writes each non-null property, plus operatingSystem and deviceProfile. Every
 * constructor property defaults to null, so callers can supply only what they know.
 */
package app.metrics

class DeviceInfo(
    /**
     * Platform category
     */
    val platformCategory: String? = null,
    /**
     * Device screen size
     */
    val screenSize: String? = null,
    /**
     * Device type
     */
    val deviceType: String? = null,
    /**
     * Connection type
     */
    val connectionType: String? = null,
    /**
     * Platform category version
     */
    val platformCategoryVersion: String? = null,
) {
    /**
     * These two are the same for every instance and are sent as os and dp. They are not
     * constructor arguments and are left out of equals, hashCode and toString.
     */
    val operatingSystem: String = "android"
    val deviceProfile: String = "app"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeviceInfo) return false

        if (platformCategory != other.platformCategory) return false
        if (screenSize != other.screenSize) return false
        if (deviceType != other.deviceType) return false
        if (connectionType != other.connectionType) return false
        if (platformCategoryVersion != other.platformCategoryVersion) return false

        return true
    }

    /**
     * A 31-multiplier hash over the five nullable properties, each null counting as 0, so an
     * instance with every property null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = platformCategory?.hashCode() ?: 0
        result = 31 * result + (screenSize?.hashCode() ?: 0)
        result = 31 * result + (deviceType?.hashCode() ?: 0)
        result = 31 * result + (connectionType?.hashCode() ?: 0)
        result = 31 * result + (platformCategoryVersion?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ApsMetricsDeviceInfo(platformCategory=$platformCategory, screenSize=$screenSize, deviceType=$deviceType, connectionType=$connectionType, platformCategoryVersion=$platformCategoryVersion)"
    }
}
