/*
 * Holds the forklift practical video catalogue as a singleton PracticalVideosProvider, built the
 * same way as the car catalogue. All 17 videos sit in one section, every one is flagged freeVideo
 * = true and every one uses PracticalForkliftPack. As a result the lite and full pack lists name
 * the same single pack. The catalogue is built once, on first access, from read-only lists.
 */
package com.midenia.refactoring.data.practical_videos

import com.midenia.refactoring.data.practical_videos.ForkLiftPracticalAssetPack.PracticalForkliftPack

/**
 * Only PracticalForkliftPack is imported, because it is the only pack any entry below refers to.
 */
object ForkliftPracticalVideosProvider : PracticalVideosProvider {
    /**
     * There is one section, whose sectionName is the empty string, holding 17 entries whose titles
     * are numbered 1 to 17. Each video name is the title plus .mp4, with spaces and ampersands
     * kept. Entries 1 to 4 use the title plus .png as their image. Entries 5 to 17 use a .gif
     * whose name swaps each space for a hyphen, for example "5 Basic steering forward" becomes
     * "5-Basic-steering-forward.gif". Every name is written out as a literal rather than derived
     * from the title, so a new entry spells out all three strings in full.
     */
    override val sections: List<PracticalSection> = listOf(
            PracticalSection(
                sectionName = "",
                videos = listOf(
                    PracticalVideoInfo(
                        "1 Mounting & Dismounting",
                        "1 Mounting & Dismounting.mp4",
                        "1 Mounting & Dismounting.png",
                        freeVideo = true,
                        assetPack = PracticalForkliftPack
                    ),
                    PracticalVideoInfo(
                        "2 Figure 8 unlaiden forward",
                        "2 Figure 8 unlaiden forward.mp4",
                        "2 Figure 8 unlaiden forward.png",
                        freeVideo = true,
                        assetPack = PracticalForkliftPack
                    ),
                    PracticalVideoInfo(
                        "3 Figure 8 laiden forward",
                        "3 Figure 8 laiden forward.mp4",
                        "3 Figure 8 laiden forward.png",
                        freeVideo = true,
                        assetPack = PracticalForkliftPack
                    ),
                    PracticalVideoInfo(
                        "4 Figure 8 laiden reverse",
                        "4 Figure 8 laiden reverse.mp4",
                        "4 Figure 8 laiden reverse.png",
                        freeVideo = true,
                        assetPack = PracticalForkliftPack
                    ),
                    PracticalVideoInfo(
                        "5 Basic steering forward",
                        "5 Basic steering forward.mp4",
                        "5-Basic-steering-forward.gif",
                        freeVideo = true,
                        assetPack = PracticalForkliftPack
                    ),
                    PracticalVideoInfo(
                        "6 Basic steering reverse",
                        "6 Basic steering reverse.mp4",
                        "6-Basic-steering-reverse.gif",
                        freeVideo = true,
                        assetPack = PracticalForkliftPack
                    ),
                    PracticalVideoInfo(
                        "7 Collecting load ground level",
                        "7 Collecting load ground level.mp4",
                        "7-Collecting-load-ground-level.gif",
                        freeVideo = true,
                        assetPack = PracticalForkliftPack
                    ),
                    PracticalVideoInfo(
                        "8 De-stack pallet from a stack",
                        "8 De-stack pallet from a stack.mp4",
                        "8-De-stack-pallet-from-a-stack.gif",
                        freeVideo = true,
                        assetPack = PracticalForkliftPack
                    ),
                    PracticalVideoInfo(
                        "9 De-stacking 3 high",
                        "9 De-stacking 3 high.mp4",
                        "9-De-stacking-3-high.gif",
                        freeVideo = true,
                        assetPack = PracticalForkliftPack
                    ),
                    PracticalVideoInfo(
                        "10 Hard side forwards basic steering",
                        "10 Hard side forwards basic steering.mp4",
                        "10-Hard-side-forwards-basic-steering.gif",
                        freeVideo = true,
                        assetPack = PracticalForkliftPack
                    ),
                    PracticalVideoInfo(
                        "11 Hard side reverse basic",
                        "11 Hard side reverse basic.mp4",
                        "11-Hard-side-reverse-basic.gif",
                        freeVideo = true,
                        assetPack = PracticalForkliftPack
                    ),
                    PracticalVideoInfo(
                        "12 Placing load ground level",
                        "12 Placing load ground level.mp4",
                        "12-Placing-load-ground-level.gif",
                        freeVideo = true,
                        assetPack = PracticalForkliftPack
                    ),
                    PracticalVideoInfo(
                        "13 Stacking pallet on pallet",
                        "13 Stacking pallet on pallet.mp4",
                        "13-Stacking-pallet-on-pallet.gif",
                        freeVideo = true,
                        assetPack = PracticalForkliftPack
                    ),
                    PracticalVideoInfo(
                        "14 Stacking 3 high",
                        "14 Stacking 3 high.mp4",
                        "14-Stacking-3-high.gif",
                        freeVideo = true,
                        assetPack = PracticalForkliftPack
                    ),
                    PracticalVideoInfo(
                        "15 Stacking stillage 3 high",
                        "15 Stacking stillage 3 high.mp4",
                        "15-Stacking-stillage-3-high.gif",
                        freeVideo = true,
                        assetPack = PracticalForkliftPack
                    ),
                    PracticalVideoInfo(
                        "16 Undercutting",
                        "16 Undercutting.mp4",
                        "16-Undercutting.gif",
                        freeVideo = true,
                        assetPack = PracticalForkliftPack
                    ),
                    PracticalVideoInfo(
                        "17 Undercutting placing a load",
                        "17 Undercutting placing a load.mp4",
                        "17-Undercutting-placing-a-load.gif",
                        freeVideo = true,
                        assetPack = PracticalForkliftPack
                    ),
                )
            )
        )

    /**
     * The lite list holds the one pack that carries every forklift video, and all of those videos
     * are flagged free. No forklift video therefore falls outside the lite set, unlike the car
     * catalogue where two packs are left out.
     */
    override val liteAssetPacks: List<PracticalAssetPack> = listOf(PracticalForkliftPack)

    /**
     * The full list equals the lite list, a single pack, so the two sets are identical here. A
     * separate pack for videos not flagged free would have to be listed here and not in
     * liteAssetPacks for the two sets to differ.
     */
    override val fullAssetPacks: List<PracticalAssetPack> = listOf(
        PracticalForkliftPack,
    )
}
