package com.alvozo.app

import com.elritix.data.useraction.database.AppDatabase
import com.elritix.data.useraction.database.ShowTime
import database.DatabaseHolder
import io.reactivex.functions.Action
import local.UserActionLocalSource

/**
 * Records that popup [id] showed now (epoch seconds) in the user action database of [model]'s
 * store, replacing its earlier time; the frequency checks read it back. [kind] 0 is the only one.
 */
class ShowTimeRecorder(val model: BaseFragmentViewModel, val id: Int, val kind: Int) : Action {
    override fun run() {
        val local = (model.repository.dataSources as androidx.work.impl.model.c).c as UserActionLocalSource
        val database = (local.databaseHolder as DatabaseHolder).database as AppDatabase
        database.showTimeDao().insert(ShowTime(id, (System.currentTimeMillis() / 1000L).toInt(), false))
    }
}
