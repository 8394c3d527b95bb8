package app.book.query

import androidx.sqlite.db.SupportSQLiteStatement

// The compiled statement's members under the short names the DAOs of this package call them by
// (category 1): each hands on to the library member.

fun SupportSQLiteStatement.c0(index: Int, value: Long) = bindLong(index, value)

fun SupportSQLiteStatement.S(index: Int, value: String) = bindString(index, value)

fun SupportSQLiteStatement.n0(value: Double, index: Int) = bindDouble(index, value)

fun SupportSQLiteStatement.A(): Int = executeUpdateDelete()
