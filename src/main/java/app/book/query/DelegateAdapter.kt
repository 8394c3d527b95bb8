package app.book.query

import android.content.Context
import android.content.SharedPreferences
import androidx.collection.LruCache
import com.alvozo.app.ui.message.MessageInitializer
import com.tencent.mmkv.MMKV
import com.elritix.data.database.AppDatabase
import migrations.SchemaMigration
import tokencache.CachingStrategyFactory
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicReference

/**
 * Adapts a single [delegate] object to each of the implemented interfaces; which of them is
 * meaningful depends on how the instance was constructed.
 */
class DelegateAdapter : com.alvozo.app.ui.rewards.ArgFunction {
    /**
     * Each constructor stores a different kind of object here, and each adapter method casts it to
     * the one type it expects. Calling a method on an instance built for another purpose throws
     * ClassCastException.
     */
    @JvmField
    var delegate: Any? = null

    /** The main database kind 29 opened, as BookshelfDao reads it. */
    val appDatabase: Any? get() = delegate

    /** The database, as the session store reads it. */
    val value: Any? get() = appDatabase

    /** The database, as the library screen, the repositories, and the shelf, folders and payments
     * (through databaseHolder) read it. */
    val database: Any? get() = appDatabase

    /** The database, as the download worker reads it. */
    val roomDb: Any? get() = appDatabase

    /** The database, as the user repository reads it. */
    val secondary: Any? get() = appDatabase
    val db: Any? get() = appDatabase
    /** The database, as the reader's bookmark and extension queries read it. */
    val instance: Any? get() = appDatabase

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    constructor(context: Context, variant: Int) {
        when (variant) {
            29 -> {
                // These four migrations chain schema versions 30 to 34, each one's target being
                // the next one's source, so a database at any version from 30 to 33 can be opened.
                val migration30To31 = SchemaMigration(30, 31, 6)
                val migration31To32 = SchemaMigration(31, 32, 7)
                val migration32To33 = SchemaMigration(32, 33, 8)
                val migration33To34 = SchemaMigration(33, 34, 9)
                val packageName = context.packageName
                // The database file is named after the package, so package "p" gives "p.db".
                val builder = androidx.room.Room.databaseBuilder(context, AppDatabase::class.java, "$packageName.db")
                builder.addMigrations(migration30To31)
                builder.addMigrations(migration31To32)
                builder.addMigrations(migration32To33)
                builder.addMigrations(migration33To34)
                builder.fallbackToDestructiveMigration()
                delegate = builder.build() as AppDatabase
            }

            else -> {
                // MMKV is set up before the delegate is created. This applies to every variant
                // other than 29.
                MMKV.initialize(context)
                delegate = lazy(MessageInitializer(16))
            }
        }
    }

    constructor(variant: Int) {
        when (variant) {
            5 -> delegate = WeakHashMap<Any?, Any?>()
            6 -> delegate = AtomicReference<Any?>(null)
            8 -> delegate = LinkedHashMap<String, Any?>()
            12 -> {
                val sharedPreferences: SharedPreferences = com.facebook.FacebookSdk.getApplicationContext()
                    .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE)
                // The caching strategy factory is created but not kept.
                CachingStrategyFactory(15)
                delegate = sharedPreferences
            }
            20 -> delegate = LruCache<Any, Any>(10)
        }
    }

    constructor()


    // region Work data
    fun buildWorkData(): androidx.work.Data {
        @Suppress("UNCHECKED_CAST")
        val output = androidx.work.Data(delegate as LinkedHashMap<String, Any?>)
        // The data is checked before it is returned. A failing check stops the build.
        Checks.checkData(output)
        return output
    }

    /**
     * Primitive arrays are stored as boxed arrays, so intArrayOf(1, 2) becomes an Array<Int>
     * holding 1 and 2. Any other type throws IllegalArgumentException.
     */
    fun putTypedValue(key: String, value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (delegate as LinkedHashMap<String, Any?>).put(
            key,
            when (value) {
                is Boolean,
                is Byte,
                is Int,
                is Long,
                is Float,
                is Double,
                is String,
                is Array<*>,
                null
                -> value

                is BooleanArray -> Array(value.size) { value[it] }
                is ByteArray -> Array(value.size) { value[it] }
                is IntArray -> Array(value.size) { value[it] }
                is LongArray -> Array(value.size) { value[it] }
                is FloatArray -> Array(value.size) { value[it] }
                is DoubleArray -> Array(value.size) { value[it] }

                else -> throw IllegalArgumentException("Key $key has invalid type ${value::class}")
            },
        )
    }
    // endregion
}
