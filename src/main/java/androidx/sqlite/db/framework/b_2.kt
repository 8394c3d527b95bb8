package androidx.sqlite.db.framework

import androidx.sqlite.db.SupportSQLiteStatement

/**
 * A statement whose arguments are bound in order: each [y] binds the next one (1, 2, …), as
 * bindFourStrings (androidx.media3.exoplayer.f_2) passes them.
 */
class b_2(val statement: SupportSQLiteStatement) {
    private var nextIndex = 1

    fun y(value: String) {
        statement.bindString(nextIndex++, value)
    }
}
