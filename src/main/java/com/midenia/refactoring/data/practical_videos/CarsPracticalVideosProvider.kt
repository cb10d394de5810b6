/*
 * Holds the fixed catalogue of car practical videos as a singleton PracticalVideosProvider. The
 * catalogue is a list of six named sections, each an ordered list of PracticalVideoInfo entries.
 * Each entry gives a display title, an .mp4 name, a .png name, an optional free flag and the
 * CarPracticalAssetPack that holds its files. Two further lists group those packs into a lite set
 * and a full set. Everything is built once, on first access, from read-only lists, so adding a
 * video means adding an entry here and choosing a pack that appears in the matching list.
 */
package com.midenia.refactoring.data.practical_videos

import com.midenia.refactoring.data.practical_videos.CarPracticalAssetPack.PracticalFreePack
import com.midenia.refactoring.data.practical_videos.CarPracticalAssetPack.PracticalPack1
import com.midenia.refactoring.data.practical_videos.CarPracticalAssetPack.PracticalPack2

/**
 * Sections and both pack lists are plain vals set at initialisation, so every caller reads the
 * same instances.
 */
object CarsPracticalVideosProvider : PracticalVideosProvider {
    /**
     * The six sections, in list order, are Introduction (2 videos), Your vehicle (2), Skills (14),
     * Junctions (7), Other road users (4) and Manoeuvres (10), 39 in total. Five entries set
     * freeVideo = true: both Introduction videos, Controls, Moving off and Moving off (common
     * errors). Exactly those five use PracticalFreePack, and the rest leave the flag at the
     * constructor's default. PracticalPack1 holds 18 videos: Cockpit drill, the other twelve
     * Skills videos and the first five Junctions videos. PracticalPack2 holds 16: both roundabout
     * videos plus all of Other road users and Manoeuvres.
     */
    override val sections: List<PracticalSection> = listOf(
            PracticalSection(
                sectionName = "Introduction",
                videos = listOf(
                    PracticalVideoInfo(
                        "The test",
                        "the_test.mp4",
                        "the_test.png",
                        freeVideo = true,
                        assetPack = PracticalFreePack
                    ),
                    PracticalVideoInfo(
                        "Recording faults",
                        "recording_faults.mp4",
                        "recording_faults.png",
                        freeVideo = true,
                        assetPack = PracticalFreePack
                    ),
                )
            ),
            PracticalSection(
                sectionName = "Your vehicle",
                videos = listOf(
                    PracticalVideoInfo(
                        "Controls",
                        "controls.mp4", "controls.png",
                        assetPack = PracticalFreePack,
                        freeVideo = true,
                    ),
                    PracticalVideoInfo(
                        "Cockpit drill",
                        "cockpit_drill.mp4", "cockpit_drill.png",
                        assetPack = PracticalPack1,
                    ),

                    )
            ),
            PracticalSection(
                sectionName = "Skills",
                videos = listOf(
                    PracticalVideoInfo(
                        "Moving off",
                        "moving_off.mp4",
                        "moving_off.png",
                        freeVideo = true,
                        assetPack = PracticalFreePack
                    ),
                    PracticalVideoInfo(
                        "Moving off (common errors)",
                        "moving_off_ce.mp4",
                        "moving_off_ce.png",
                        freeVideo = true,
                        assetPack = PracticalFreePack
                    ),
                    PracticalVideoInfo(
                        "Stopping",
                        "stopping.mp4",
                        "stopping.png",
                        assetPack = PracticalPack1
                    ),
                    PracticalVideoInfo(
                        "Stopping (common errors)",
                        "stopping_ce.mp4",
                        "stopping_ce.png",
                        assetPack = PracticalPack1
                    ),
                    PracticalVideoInfo(
                        "Low speed control",
                        "low_speed_control.mp4",
                        "low_speed_control.png",
                        assetPack = PracticalPack1
                    ),
                    PracticalVideoInfo(
                        "Steering",
                        "steering.mp4", "steering.png",
                        assetPack = PracticalPack1
                    ),
                    PracticalVideoInfo(
                        "Mirrors",
                        "mirrors.mp4", "mirrors.png",
                        assetPack = PracticalPack1
                    ),
                    PracticalVideoInfo(
                        "Gears",
                        "gears.mp4", "gears.png",
                        assetPack = PracticalPack1
                    ),
                    PracticalVideoInfo(
                        "Gears (common errors)",
                        "gears_ce.mp4", "gears_ce.png",
                        assetPack = PracticalPack1
                    ),
                    PracticalVideoInfo(
                        "Position & obstructions",
                        "position_and_obstructions.mp4",
                        "position_and_obstructions.png",
                        assetPack = PracticalPack1
                    ),
                    PracticalVideoInfo(
                        "Position & obstructions (common errors)",
                        "position_and_obstructions_ce.mp4",
                        "position_and_obstructions_ce.png",
                        assetPack = PracticalPack1
                    ),
                    PracticalVideoInfo(
                        "Speed",
                        "speed.mp4", "speed.png",
                        assetPack = PracticalPack1
                    ),
                    PracticalVideoInfo(
                        "Handbrake",
                        "handbrake.mp4", "handbrake.png",
                        assetPack = PracticalPack1
                    ),
                    PracticalVideoInfo(
                        "Handbrake (common errors)",
                        "handbrake_ce.mp4", "handbrake_ce.png",
                        assetPack = PracticalPack1
                    ),
                )
            ),
            PracticalSection(
                sectionName = "Junctions",
                videos = listOf(
                    PracticalVideoInfo(
                        "Turning left",
                        "turning_left.mp4",
                        "turning_left.png",
                        assetPack = PracticalPack1
                    ),
                    PracticalVideoInfo(
                        "Turning right",
                        "turning_right.mp4",
                        "turning_right.png",
                        assetPack = PracticalPack1
                    ),
                    PracticalVideoInfo(
                        "Open T-Junctions",
                        "open_t_junctions.mp4", "open_t_junctions.png",
                        assetPack = PracticalPack1
                    ),
                    PracticalVideoInfo(
                        "Closed T-Junctions",
                        "closed_t_junctions.mp4", "closed_t_junctions.png",
                        assetPack = PracticalPack1
                    ),
                    PracticalVideoInfo(
                        "Junction (common errors)",
                        "junctions_ce.mp4", "junctions_ce.png",
                        assetPack = PracticalPack1
                    ),
                    PracticalVideoInfo(
                        "Roundabouts",
                        "roundabouts.mp4", "roundabouts.png",
                        assetPack = PracticalPack2
                    ),
                    PracticalVideoInfo(
                        "Roundabouts (common errors)",
                        "roundabouts_ce.mp4", "roundabouts_ce.png",
                        assetPack = PracticalPack2
                    ),
                )
            ),
            PracticalSection(
                sectionName = "Other road users",
                videos = listOf(
                    PracticalVideoInfo(
                        "Meeting traffic",
                        "meeting_traffic.mp4",
                        "meeting_traffic.png",
                        assetPack = PracticalPack2
                    ),
                    PracticalVideoInfo(
                        "Meeting traffic (common errors)",
                        "meeting_traffic_ce.mp4",
                        "meeting_traffic_ce.png",
                        assetPack = PracticalPack2
                    ),
                    PracticalVideoInfo(
                        "Signalling",
                        "signalling.mp4",
                        "signalling.png",
                        assetPack = PracticalPack2
                    ),
                    PracticalVideoInfo(
                        "Pedestrians",
                        "pedestrians.mp4",
                        "pedestrians.png",
                        assetPack = PracticalPack2
                    ),
                )
            ),
            PracticalSection(
                sectionName = "Manoeuvres",
                videos = listOf(
                    PracticalVideoInfo(
                        "Forward park",
                        "forward_park.mp4",
                        "forward_park.png",
                        assetPack = PracticalPack2
                    ),
                    PracticalVideoInfo(
                        "Forward park (common errors)",
                        "forward_park_ce.mp4", "forward_park_ce.png",
                        assetPack = PracticalPack2
                    ),
                    PracticalVideoInfo(
                        "Reverse bay park",
                        "reverse_bay_park.mp4",
                        "reverse_bay_park.png",
                        assetPack = PracticalPack2
                    ),
                    PracticalVideoInfo(
                        "Reverse bay park (common errors)",
                        "reverse_bay_park_ce.mp4",
                        "reverse_bay_park_ce.png",
                        assetPack = PracticalPack2
                    ),
                    PracticalVideoInfo(
                        "Reverse parallel park",
                        "reverse_parallel_park.mp4",
                        "reverse_parallel_park.png",
                        assetPack = PracticalPack2
                    ),
                    PracticalVideoInfo(
                        "Reverse parallel park (common errors)",
                        "reverse_parallel_park_ce.mp4",
                        "reverse_parallel_park_ce.png",
                        assetPack = PracticalPack2
                    ),
                    PracticalVideoInfo(
                        "Reverse right",
                        "reverse_right.mp4",
                        "reverse_right.png",
                        assetPack = PracticalPack2
                    ),
                    PracticalVideoInfo(
                        "Reverse right (common errors)",
                        "reverse_right_ce.mp4",
                        "reverse_right_ce.png",
                        assetPack = PracticalPack2
                    ),
                    PracticalVideoInfo(
                        "Emergency stop",
                        "emergency_stop.mp4",
                        "emergency_stop.png",
                        assetPack = PracticalPack2
                    ),
                    PracticalVideoInfo(
                        "Emergency stop (common errors)",
                        "emergency_stop_ce.mp4",
                        "emergency_stop_ce.png",
                        assetPack = PracticalPack2
                    ),
                )
            )
        )

    /**
     * The lite set holds only PracticalFreePack, which in the sections above carries exactly the
     * five entries flagged freeVideo = true. The free flag and the lite pack list therefore agree
     * video for video. Moving a free video into PracticalPack1 or PracticalPack2, or flagging a
     * video in those packs as free, would break that match.
     */
    override val liteAssetPacks: List<PracticalAssetPack> = listOf(
        PracticalFreePack
    )

    /**
     * The full set lists all three CarPracticalAssetPack entries in declaration order, so it
     * covers every pack referenced by the 39 videos. A new pack would need adding here for the
     * full set to include its videos, and to liteAssetPacks as well if those videos are flagged
     * free.
     */
    override val fullAssetPacks: List<PracticalAssetPack> = listOf(
        PracticalFreePack,
        PracticalPack1,
        PracticalPack2,
    )
}
