// Stand-in for the StickyHeaders interface of the sticky-layoutmanager library
// (com.github.qiujayen:sticky-layoutmanager, served only from JitPack): the members this app calls.
package com.jay.widget

/**
 * Implemented by an adapter whose header rows stay pinned at the top while their items scroll.
 */
interface StickyHeaders {
    fun isStickyHeader(position: Int): Boolean
}
