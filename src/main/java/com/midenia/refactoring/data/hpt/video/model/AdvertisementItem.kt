package com.midenia.refactoring.data.hpt.video.model

/**
 * Stands where a section lists the "advertisement" clip, while not all videos are purchased.
 */
object AdvertisementItem : ClipItem()
