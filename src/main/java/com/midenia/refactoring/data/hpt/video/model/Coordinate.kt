/*
 * One tracked hazard point: time, x, y and diameter, read by Gson from short JSON keys.
 */
package com.midenia.refactoring.data.hpt.video.model

import com.google.gson.annotations.SerializedName

data class Coordinate(
   @SerializedName("t") val time: Double,
   @SerializedName("x") val x: Double,
   @SerializedName("y") val y: Double,
   @SerializedName("d") val diameter: Double,
)
