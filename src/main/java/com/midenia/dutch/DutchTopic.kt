/*
 * Lists the topics with their numeric ids, which DutchMock uses as keys for question grouping and
 * saved picks, and groups them into hazard perception, kennis and inzicht sets.
 */
package com.midenia.dutch

enum class DutchTopic(val id: Int) {
    hazard(0),
    vehicle(1),
    legal(2),
    road(3),
    priority(4),
    special(5),
    safety(6),
    signs(7),
    responsibility(8);

    val hazardPerceptionTopics: List<DutchTopic>
        get() {
            return listOf(hazard)
        }

    val kennisTopics: List<DutchTopic>
        get() {
            return listOf(
                vehicle,
                legal,
                road,
                priority,
                special,
                safety,
                signs,
                responsibility
            )
        }

    /**
     * Same as kennisTopics minus vehicle and legal.
     */
    val inzichtTopics: List<DutchTopic>
        get() {
            return listOf(road, priority, special, safety, signs, responsibility)
        }
}
