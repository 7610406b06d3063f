package share

import advertising.MediaDownloader
import javax.inject.Provider

/** Builds share intents for memories; it downloads their media through the media downloader. */
class ShareIntentFactory(private val mediaDownloaderProvider: Provider<MediaDownloader>)
