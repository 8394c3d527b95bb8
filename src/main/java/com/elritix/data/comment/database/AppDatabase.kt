package com.elritix.data.comment.database

import androidx.room.RoomDatabase

/** The comment database, built next to the user-action database. */
abstract class AppDatabase : RoomDatabase()
