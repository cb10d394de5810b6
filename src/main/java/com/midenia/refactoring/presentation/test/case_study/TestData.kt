/*
 * Holds the state of one case-study test run and passes it between screens as a Parcelable. The
 * parcel constructor reads the fields in exactly the order writeToParcel writes them, so the two
 * must change together.
 */
package com.midenia.refactoring.presentation.test.case_study

import android.os.Parcel
import android.os.Parcelable
import com.midenia.theorytest.model.QuestionResult

class TestData : Parcelable {
    val caseStudyIds: Set<Int>
    var currentQuestion: Int = 0
    var testResults: List<QuestionResult> = emptyList()
    var prevResults: IntArray = IntArray(0)
    var wasInit: Boolean = false

    constructor(ids: IntArray) {
        // Duplicate ids collapse into one entry, and iteration follows HashSet order rather than
        // the order of the input array.
        caseStudyIds = ids.toHashSet()
    }

    constructor(parcel: Parcel) {
        // Throws if the parcel holds null where the id array is expected.
        caseStudyIds = parcel.createIntArray()!!.toHashSet()
        currentQuestion = parcel.readInt()
        testResults = mutableListOf<QuestionResult>().also {
            parcel.readTypedList(it, QuestionResult.CREATOR)
        }
        prevResults = parcel.createIntArray()!!
        // The boolean travels as a byte: 1 means true, and any other value means false.
        wasInit = parcel.readByte().toInt() == 1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeIntArray(caseStudyIds.toIntArray())
        parcel.writeInt(currentQuestion)
        parcel.writeTypedList(testResults)
        parcel.writeIntArray(prevResults)
        parcel.writeByte(if (wasInit) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TestData> {
        override fun createFromParcel(parcel: Parcel): TestData {
            return TestData(parcel)
        }

        override fun newArray(size: Int): Array<TestData?> {
            return arrayOfNulls(size)
        }
    }
}
