/*
 * Rebuilds a FolderInfo from a Parcel by reading a string, with null read as empty, and then an
 * int, in that order.
 */
package folder

import android.os.Parcel
import android.os.Parcelable

import com.alvozo.app.ui.library.folder.FolderInfo

class FolderInfoCreator : Parcelable.Creator<FolderInfo> {
    override fun createFromParcel(parcel: Parcel): FolderInfo =
        FolderInfo(parcel.readString() ?: "", parcel.readInt())

    override fun newArray(size: Int): Array<FolderInfo?> = arrayOfNulls(size)
}
