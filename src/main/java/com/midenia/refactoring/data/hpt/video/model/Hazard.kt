/*
 * A hazard holds several coordinate tracks, and its bounds give the earliest start and latest end
 * time across them.
 */
package com.midenia.refactoring.data.hpt.video.model

import com.google.gson.annotations.SerializedName

data class Hazard(
   @SerializedName("coordinates") val coordinates: List<List<Coordinate>>
) {
   companion object {
      /**
       * An empty track makes first() or last() throw; no tracks at all gives 0.0.
       */
      fun lowerBound(hazard: Hazard): Double {
         return hazard.coordinates.map { it.first().time }.minOrNull() ?: 0.0
      }

      fun upperBound(hazard: Hazard): Double {
         return hazard.coordinates.map { it.last().time }.maxOrNull() ?: 0.0
      }
   }
}
