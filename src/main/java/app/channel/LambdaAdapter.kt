package app.channel

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import prefs.ReadingPrefer

/**
 * The Rx callback adapter under the name the channel and reading-preference screens use. Kind 15
 * is also the reading-preference list's child-click listener: a tap on
 * a class's icon flips whether it is preferred and redraws that row.
 */
class LambdaAdapter(delegate: Any, kind: Int) :
    com.alvozo.app.FunctionConsumer(delegate, kind), BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.getItem(position) as ReadingPrefer? ?: return
        item.preferred = if (item.preferred == 1) 0 else 1
        adapter.notifyItemChanged(position)
    }
}
