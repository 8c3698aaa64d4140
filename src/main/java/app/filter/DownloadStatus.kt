package app.filter

/**
 * What DownloadFailedCoroutine and SpaceNotEnoughCoroutine tell their callback about a download:
 * it failed, or the storage has too little room for it.
 */
enum class DownloadStatus {
    FAILED,
    SPACE_NOT_ENOUGH,
}
