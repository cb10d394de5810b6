/*
 * The two delivery modes an asset pack can have: install-time and on-demand.
 */
package com.midenia.refactoring.data.hpt.video

enum class AssetPackType {
    InstallTime,
    OnDemand
}
