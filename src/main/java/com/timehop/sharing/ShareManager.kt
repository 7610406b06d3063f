package com.timehop.sharing

import advertising.MediaDownloader

/**
 * The graph's share manager. The full one is ShareContentBuilder (same constructor), which is not
 * in the build yet; nothing calls a member of this one.
 */
class ShareManager(val mediaDownloader: MediaDownloader)
