/*
 * The two delivery modes an asset pack can be given: InstallTime or OnDemand.
 */
package com.midenia.refactoring.data.practical_videos

enum class AssetPackType {
    InstallTime, OnDemand
}
