/*
 * Identifies a page by paragraph, section and page number plus an optional anchor, and is
 * Parcelable so it can be written to and rebuilt from a Parcel.
 */
package com.midenia.refactoring.presentation.main.highway.page.model

import android.os.Parcel
import android.os.Parcelable

data class PageModel(
    val paragraph: Int,
    val section: Int,
    val page: Int,
    val anchor: String?
) : Parcelable {
    /**
     * Reads fields in the exact order writeToParcel writes them; changing either order alone would
     * swap values.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(paragraph)
        dest.writeInt(section)
        dest.writeInt(page)
        dest.writeString(anchor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PageModel> = object : Parcelable.Creator<PageModel> {
            override fun createFromParcel(source: Parcel): PageModel = PageModel(source)
            override fun newArray(size: Int): Array<PageModel?> = arrayOfNulls(size)
        }
    }
}
