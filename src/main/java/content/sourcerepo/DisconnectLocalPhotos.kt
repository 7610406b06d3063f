/*
 * Marks the camera_roll content source as disconnected, undoing the Photos connect.
 */
package content.sourcerepo

internal suspend fun ConnectionRepository.disconnectLocalPhotos() =
    timehopService.connectContentSource("camera_roll", connected = false)
