package group.deny.ad.core.database

import androidx.room.RoomDatabase

/**
 * The ad SDK's database ("<package>.ad.db", opened by SharedStateHolder's Room.databaseBuilder):
 * the ads table of each user's ad placements, with the DAO the ad manager updates it through.
 */
abstract class AppDatabase : RoomDatabase() {

    /** The ads table. */
    abstract fun adsDao(): AdsDao
}
