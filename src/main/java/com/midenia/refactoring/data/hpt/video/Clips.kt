/*
 * Static catalogue of hazard-perception clip names, grouped into lists that build per-app section
 * layouts, per-product clip sets and per-product purchasable packs. Each app variant (Platinum,
 * Gold, Lite, Demo, CIECA demo, Courier HP) gets its own lazily built list of SectionInfo, pairing
 * a title, clip names, an initial lock flag and the VideoAssetPack that holds the files. The Lite
 * layout moves two clips into a trial section and removes them from the locked sections, so each
 * clip shows only once.
 */
package com.midenia.refactoring.data.hpt.video

import com.midenia.refactoring.data.config.Product
import com.midenia.refactoring.data.hpt.video.model.SectionInfo

object Clips {

    /**
     * Twenty-six names, CGI_21 through CGI_46 in order.
     */
    private val Platinum_CGI_videos = listOf(
        "CGI_21" , "CGI_22" , "CGI_23" , "CGI_24" , "CGI_25" , "CGI_26" ,
        "CGI_27" , "CGI_28" , "CGI_29" , "CGI_30" , "CGI_31" , "CGI_32" , "CGI_33" , "CGI_34" ,
        "CGI_35" , "CGI_36" , "CGI_37" , "CGI_38" , "CGI_39" , "CGI_40" , "CGI_41" , "CGI_42" ,
        "CGI_43" , "CGI_44" , "CGI_45" , "CGI_46"
    )

    /**
     * The order is not numeric. Sections list clips in exactly this order, so reordering here
     * reorders the UI.
     */
    private val Official_CGI_videos = listOf(
        "CGI_1", "CGI_2", "CGI_3", "CGI_4", "CGI_5", "CGI_6", "CGI_7", "CGI_8", "CGI_9", "CGI_10", "CGI_11",
        "CGI_18",
        "CGI_13",
        "CGI_14",
        "CGI_20",
        "CGI_16",
        "CGI_17",
        "CGI_12",
        "CGI_19",
        "CGI_15",
    )

    private val Official_videos = listOf(
        "clip1", "clip2", "clip3", "clip5", "clip6", "clip8", "clip9", "clip10", "clip11", "clip15"
    )

    /**
     * Holds 22 names, including the split names clip23-1, clip23-2 and clip35-1, and clip29, which
     * the Lite app moves into its trial section.
     */
    private val Custom_videos = listOf(
        "clip17", "clip18", "clip19", "clip21", "clip22", "clip20", "clip23-1", "clip23-2",
        "clip24", "clip25", "clip37", "clip29", "clip30", "clip31", "clip32", "clip35-1",
        "clip34", "clip40", "clip41", "clip42", "clip49",
        "clip39"
    )

    //Platinum
    private val Platinum_CGI_videos_trial = Platinum_CGI_videos
    //Official (gold)
    private val Official_CGI_videos_trial = Official_CGI_videos - "CGI_1"
    //Official (gold)
    private val Official_videos_trial = Official_videos
    //Custom (gold)
    private val Custom_videos_trial = Custom_videos - "clip29"

    /**
     * A pseudo-clip name that appears only in the Lite trial section alongside real clip names.
     */
    const val advertisementClip = "advertisement"
    /**
     * Each of these names is also in Platinum_CGI_videos. It is exposed only through
     * getClipsToUnlockForFree.
     */
    private val clipsToUnlockForFree = listOf("CGI_21", "CGI_22", "CGI_23", "CGI_24", "CGI_25")

    /**
     * Each product maps to the deduplicated union of its lists. Gold gets 22 custom, 10 official
     * and 20 official CGI names, giving 52. Platinum adds the 26 platinum CGI names, giving 78.
     */
    val clipsByProduct: HashMap<Product, Set<String>> by lazy {
        return@lazy hashMapOf(
            Product.HptVideosGold to (Custom_videos + Official_videos + Official_CGI_videos).toSet(),
            Product.HptVideoPlatinum to (Custom_videos + Official_videos + Official_CGI_videos + Platinum_CGI_videos).toSet()
        )
    }

    /**
     * Builds a lookup from each VideoAssetPack's id to its entry. If two entries shared an id,
     * associateBy would keep the last one.
     */
    val packsMap by lazy {
        VideoAssetPack.entries.associateBy { it.id }
    }

    /**
     * Gold unlocks three packs, while Platinum lists only PlatinumCgiPack, even though its clip
     * set in clipsByProduct also covers the Gold clips.
     */
    val purchasePacksByProduct by lazy {
        return@lazy hashMapOf(
            Product.HptVideosGold to listOf(
                VideoAssetPack.CustomPack,
                VideoAssetPack.OfficialPack,
                VideoAssetPack.CgiPack,
            ),
            Product.HptVideoPlatinum to listOf(
                VideoAssetPack.PlatinumCgiPack
            )
        )
    }

    ///****************
    // Platinum app
    ///****************
    val sectionsPlatinumApp by lazy {
        // Every section starts unlocked.
        listOf(
            SectionInfo("Platinum CGI videos", Platinum_CGI_videos, initIsLockedValue = false, VideoAssetPack.PlatinumCgiPack),
            SectionInfo("Official CGI videos", Official_CGI_videos, initIsLockedValue = false, VideoAssetPack.CgiPack),
            SectionInfo("Official videos", Official_videos, initIsLockedValue = false, VideoAssetPack.OfficialPack),
            SectionInfo("Custom videos", Custom_videos, initIsLockedValue = false, VideoAssetPack.CustomPack),
        )
    }

    ///****************
    // Gold app
    ///****************
    val sectionsGoldApp by lazy {
        // The same layout as Platinum, except the Platinum CGI section starts locked.
        listOf(
            SectionInfo("Platinum CGI videos", Platinum_CGI_videos, initIsLockedValue = true, VideoAssetPack.PlatinumCgiPack),
            SectionInfo("Official CGI videos", Official_CGI_videos, initIsLockedValue = false, VideoAssetPack.CgiPack),
            SectionInfo("Official videos", Official_videos, initIsLockedValue = false, VideoAssetPack.OfficialPack),
            SectionInfo("Custom videos", Custom_videos, initIsLockedValue = false, VideoAssetPack.CustomPack),
        )
    }

    ///****************
    // Lite app
    ///****************
    val sectionsLiteApp by lazy {
        // The first section is unlocked and served from TrialPack. The other sections are locked
        // and use the trial variants, which drop CGI_1 and clip29 with list minus, removing the
        // first occurrence.
        listOf(
            SectionInfo("Official trial videos", listOf("CGI_1", "clip29", advertisementClip), initIsLockedValue = false, VideoAssetPack.TrialPack),
            SectionInfo("Platinum CGI videos", Platinum_CGI_videos_trial, initIsLockedValue = true, VideoAssetPack.PlatinumCgiPack),
            SectionInfo("Official CGI videos", Official_CGI_videos_trial, initIsLockedValue = true, VideoAssetPack.CgiPack),
            SectionInfo("Official videos", Official_videos_trial, initIsLockedValue = true, VideoAssetPack.OfficialPack),
            SectionInfo("Custom videos", Custom_videos_trial, initIsLockedValue = true, VideoAssetPack.CustomPack),
        )
    }

    ///****************
    // Demo app
    ///****************
    val sectionsDemoApp by lazy {
        // Three Platinum CGI clips served from DemoPack.
        listOf(
            SectionInfo("Demo videos", listOf("CGI_32", "CGI_40", "CGI_43"), initIsLockedValue = false, VideoAssetPack.DemoPack)
        )
    }

    ///****************
    // CIECA demo app
    ///****************
    val sectionsCiecaDemoApp by lazy {
        // Both sections come from CiecaDemoPack. The "Custom CGI videos" title is backed by the
        // Platinum CGI list.
        listOf(
            SectionInfo("Official CGI videos", Official_CGI_videos, initIsLockedValue = false, VideoAssetPack.CiecaDemoPack),
            SectionInfo("Custom CGI videos", Platinum_CGI_videos, initIsLockedValue = false, VideoAssetPack.CiecaDemoPack)
        )
    }

    /**
     * Both names are in Platinum_CGI_videos. Unlike the sections, this list is built eagerly.
     */
    val clipsCiecaDemoTest = listOf("CGI_33", "CGI_28")

    ///****************
    // Courier HP app
    ///****************
    val sectionsCourierHpApp by lazy {
        // A hand-picked mix of official and platinum CGI clips, all served from CourierHpPack.
        listOf(
            SectionInfo("Demo videos", listOf(
                "CGI_14", "CGI_15", "CGI_2", "CGI_38", "CGI_29", "CGI_7", "CGI_33",
                "CGI_21", "CGI_10", "CGI_3", "CGI_34", "CGI_41", "CGI_42", "CGI_20"
            ), initIsLockedValue = false, VideoAssetPack.CourierHpPack)
        )
    }

    /**
     * Returns the shared list itself, which is read-only through List.
     */
    fun getClipsToUnlockForFree(): List<String> {
        return clipsToUnlockForFree
    }
}
