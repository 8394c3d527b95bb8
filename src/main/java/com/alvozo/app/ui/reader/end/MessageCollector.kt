/*
 * Appends incoming values to a shared list: kind 0 takes EndPageRecords, and kinds other than 0
 * and 1 take strings.
 */
package com.alvozo.app.ui.reader.end

import com.elritix.common.network.model.MessageModel
import model.EndPageRecord

class MessageCollector(
    val kind: Int,
    val items: ArrayList<Any>,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?): Unit {
        if (kind == 0) {
            // A null record throws at the !!.
            val record = p1 as EndPageRecord?
            items.add(record!!)
        }
        else if (kind == 1) {
            val model = p1 as MessageModel
            (items as ArrayList<String>).forEach { r -> }
        }
        else { items.add(p1 as String) }
    }
}
