/*
 * Holds one untyped target whose meaning depends on the constructor that set it: the object passed
 * in, a Room database for ad data, or the app's manifest metadata Bundle. The two methods cast
 * target down to a work model object and reach the user action database and the API client through
 * it. They work only when target was handed in through the first constructor with that shape; any
 * other target fails on the cast. Nothing guards concurrent use of the shared mutable field.
 */
package app.book.query

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.room.SharedSQLiteStatement

import com.elritix.data.useraction.database.AppDatabase
import com.elritix.data.useraction.network.model.UserActionDialogDataModel

import com.elritix.data.FunctionAdapter
import holder.ValueHolder
import migrations.DatabaseMigration
import network.ApiClient
import operations.Operation
import io.reactivex.Single
import app.net.http.MapCallback
import steps.Step
import api.UserActionApi
import wrappers.Wrapper

class SharedStateHolder {

    @JvmField
    var target: Any? = null

    /** The user action store's sources (the target it was handed), as the popup fragment reads them. */
    val dataSources: Any? get() = target

    constructor(target: Any?) {
        this.target = target
    }

    constructor(context: Context, flags: Int) {
        // Only flags 22 builds the database; every other value falls through to reading manifest
        // metadata.
        when (flags) {
            22 -> {
                // Together the five migrations step the schema one version at a time from 2 to 7.
                // fallbackToDestructiveMigration lets Room drop and recreate the file when no
                // chain covers the stored version.
                val migration6 = DatabaseMigration(2, 3, 0)
                val migration7 = DatabaseMigration(3, 4, 1)
                val migration8 = DatabaseMigration(4, 5, 2)
                val migration9 = DatabaseMigration(5, 6, 3)
                val migration10 = DatabaseMigration(6, 7, 4)
                val packageName = context.packageName
                // The file name follows the package, so package com.example opens
                // com.example.ad.db.
                val builder = androidx.room.Room.databaseBuilder(context, group.deny.ad.core.database.AppDatabase::class.java, "$packageName.ad.db")
                builder.addMigrations(migration6)
                builder.addMigrations(migration7)
                builder.addMigrations(migration8)
                builder.addMigrations(migration9)
                builder.addMigrations(migration10)
                builder.fallbackToDestructiveMigration()
                target = builder.build() as group.deny.ad.core.database.AppDatabase
            }
            else -> {
                val metaData = context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                ).metaData
                // metaData is null when the manifest declares no meta-data entries, so the empty
                // Bundle keeps target non-null.
                target = metaData ?: Bundle.EMPTY
            }
        }
    }

    /**
     * Leaves target null, so both methods fail on their first cast until target is assigned.
     */
    constructor()

    /**
     * With bulkClear true, runs the dao's fourth statement with nothing bound. Otherwise it binds
     * a cutoff into the third statement. Both run inside a transaction and hand the statement back
     * afterwards.
     */
    fun compactAndDeleteRecords(bulkClear: Boolean) {
        val database = (((target as androidx.work.impl.model.c).c_3 as Wrapper).value as ValueHolder).value as AppDatabase
        if (bulkClear) {
            val dao = database.userActionDao()
            val roomDatabase = dao.first as androidx.room.RoomDatabase
            // Room throws here if this blocking write is called from within a suspending
            // transaction.
            roomDatabase.assertNotSuspendingTransaction()
            val statement = dao.fourth as SharedSQLiteStatement
            val sqlStatement = statement.acquire()
            // The inner finally always runs roomDatabase.endTransaction(), and the outer one always passes the
            // statement back through statement.release(), even when the delete throws.
            try {
                roomDatabase.beginTransaction()
                try {
                    sqlStatement.executeUpdateDelete()
                    roomDatabase.setTransactionSuccessful()
                } finally {
                    roomDatabase.endTransaction()
                }
            } finally {
                statement.release(sqlStatement)
            }
            return
        }
        val dao = database.userActionDao()
        // Delete records older than 30 days (60 * 60 * 24 * 30).
        val expired = (System.currentTimeMillis() / 1000L - 2592000).toInt()
        val roomDatabase = dao.first as androidx.room.RoomDatabase
        roomDatabase.assertNotSuspendingTransaction()
        val statement = dao.third as SharedSQLiteStatement
        val sqlStatement = statement.acquire()
        // Binds to the statement's first placeholder before the transaction opens.
        sqlStatement.bindLong(1, expired.toLong())
        try {
            roomDatabase.beginTransaction()
            try {
                sqlStatement.executeUpdateDelete()
                roomDatabase.setTransactionSuccessful()
            } finally {
                roomDatabase.endTransaction()
            }
        } finally {
            statement.release(sqlStatement)
        }
    }

    /**
     * Creates a fresh Retrofit service on each call and wraps its getDialog Single in a check
     * stage, then a mapping stage. Nothing runs until the returned Single is subscribed.
     */
    fun getUserActionDialog(): io.reactivex.internal.operators.single.SingleMap<Any, Any> {
        val client: Single<UserActionDialogDataModel> =
            (((target as androidx.work.impl.model.c).b as ApiClient).retrofit
                .create(UserActionApi::class.java) as UserActionApi).getDialog()
        val responseCheck: MapCallback = androidx.media3.exoplayer.newEmptyCollection(client, client, "it")
        val operation = Operation(responseCheck, 7)
        val checked = io.reactivex.internal.operators.single.e_2(client, operation, 1)
        val step = Step(23)
        val stepAdapter = FunctionAdapter(step, 4)
        return io.reactivex.internal.operators.single.SingleMap(checked, stepAdapter)
    }
}
