/*
 * One value of the map JsonVideoProvider parses from videos.json; only important is declared
 * nullable.
 */
package com.midenia.refactoring.data.hpt.video.model

import com.google.gson.annotations.SerializedName

data class VideoInfo(
   @SerializedName("name") val name: String,
   @SerializedName("duration") val duration: Float,
   @SerializedName("hazards") val hazards: List<Hazard>,
   @SerializedName("explanation") val explanation: String,
   @SerializedName("important") val important: String?
)
