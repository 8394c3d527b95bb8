/*
 * Parcelable record of one folder's name and size, as the folder list shows them.
 */
package com.alvozo.app.ui.library.folder

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FolderInfo(
    val folderName: String,
    val folderSize: Int
) : Parcelable
