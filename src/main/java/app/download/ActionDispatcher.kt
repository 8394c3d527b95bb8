/*
 * Adapts one target object to the RxJava Function and Consumer interfaces and to a toolbar menu
 * listener, with the integer kind choosing which type the target is cast to. accept forwards a
 * value to the target's invoke and drops its result. apply returns that result, so an apply
 * dispatcher can serve as an Rx mapper. BookViewModel, for example, wraps ResultHandler kind 0
 * with kind 1 to feed flatMapSingle. onMenuItemClick ignores kind and always casts the target to
 * DownloadManageFragment. A kind that does not match the target's type fails with
 * ClassCastException when first called.
 */
package app.download

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.work.h0_2
import app.comment.model.ActionResultHandler
import app.download2.DownloadFlowHandler
import app.download2.DownloadListCallback
import app.download2.DownloadManageFragment
import app.net.http.MapCallback
import com.google.common.collect.ImmutableList
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.bookdetail.ResultTripleMapper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import org.json.JSONObject

class ActionDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : Function<Any, Any?>, Consumer<Any?>, Toolbar.OnMenuItemClickListener {

    /**
     * Only the kinds listed here pick a cast. Kind 2 wraps ResultHandler and kinds 7 to 13 wrap
     * DownloadListCallback. Any other value, such as 5, falls to the ActionResultHandler cast.
     */
    override fun accept(value: Any?) {
        when (kind) {
            2 -> (target as ResultHandler).invoke(value)
            7 -> (target as DownloadListCallback).invoke(value)
            8 -> (target as DownloadListCallback).invoke(value)
            9 -> (target as DownloadListCallback).invoke(value)
            10 -> (target as DownloadListCallback).invoke(value)
            11 -> (target as DownloadListCallback).invoke(value)
            12 -> (target as DownloadListCallback).invoke(value)
            13 -> (target as DownloadListCallback).invoke(value)
            15 -> (target as DownloadFlowHandler).invoke(value)
            17 -> (target as DownloadFlowHandler).invoke(value)
            18 -> (target as ActionResultHandler).invoke(value)
            20 -> (target as ActionResultHandler).invoke(value)
            23 -> (target as ActionResultHandler).invoke(value)
            27 -> (target as ActionResultHandler).invoke(value)
            else -> (target as ActionResultHandler).invoke(value)
        }
    }

    /**
     * Kind 1 returns whatever ResultHandler gives back, such as the Single built for kind 0. Kinds
     * 0, 3, 16, 19, 21 and 22 use MapCallback, and unlisted kinds use ResultTripleMapper.
     */
    override fun apply(value: Any): Any? {
        return when (kind) {
            0 -> (target as MapCallback).invoke(value)
            1 -> (target as ResultHandler).invoke(value)
            3 -> (target as MapCallback).invoke(value)
            16 -> (target as MapCallback).invoke(value)
            19 -> (target as MapCallback).invoke(value)
            21 -> (target as MapCallback).invoke(value)
            22 -> (target as MapCallback).invoke(value)
            26 -> (target as ResultTripleMapper).invoke(value)
            else -> (target as ResultTripleMapper).invoke(value)
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        val downList = target as DownloadManageFragment
        // When the adapter holds no rows, neither menu action changes anything and the click is
        // reported as not handled.
        if (downList.adapter.data.size != 0) {
            // Edit hides menu item 0 and shows item 1, so the toolbar must hold at least two
            // items. It then enables edit mode and returns true to consume the click.
            if (item.itemId == R.id.download_manager_edit) {
                val layoutBinding = downList.binding
                layoutBinding!!.toolbar.menu.getItem(0).isVisible = false
                val layoutBinding1 = downList.binding
                layoutBinding1!!.toolbar.menu.getItem(1).isVisible = true
                downList.setEditMode(true)
                SensorsDataAutoTrackHelper.trackMenuItem(item)
                return true
            }
            // Cancel reverses the swap and turns edit mode off, but it still falls through to
            // return false.
            if (item.itemId == R.id.download_manager_cancel) {
                val layoutBinding = downList.binding
                layoutBinding!!.toolbar.menu.getItem(1).isVisible = false
                val layoutBinding1 = downList.binding
                layoutBinding1!!.toolbar.menu.getItem(0).isVisible = true
                downList.setEditMode(false)
            }
            // Every path reports the click to the tracking helper before returning.
            SensorsDataAutoTrackHelper.trackMenuItem(item)
            return false
        } else {
            SensorsDataAutoTrackHelper.trackMenuItem(item)
            return false
        }
    }
}
