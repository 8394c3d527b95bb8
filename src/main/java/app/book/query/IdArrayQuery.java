/*
 * Runs a Room query on the database held by the dispatcher and reads only its first column: kind 0
 * collects that column from every row into an int array, and any other kind returns a Boolean from
 * the first row.
 */
package app.book.query;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

public final class IdArrayQuery implements Callable {
	public final int kind;
	public final ReaderGroupDispatcher dao;
	public final RoomSQLiteQuery query;


	public IdArrayQuery(ReaderGroupDispatcher dao, RoomSQLiteQuery query, int kind) {
		this.kind = kind;
		this.dao = dao;
		this.query = query;
	}

	@Override
	public final Object call() {
		switch (kind) {
			case 0: {
				Cursor cursor = DBUtil.query((RoomDatabase) this.dao.codec, query, false);
				int[] ids;
				try {
					// The array length equals the row count, so index never runs past the end; an
					// empty result gives a zero-length array.
					ids = new int[cursor.getCount()];
					int index = 0;

					while (cursor.moveToNext()) {
						ids[index] = cursor.getInt(0);
						++index;
					}
				} finally {
					cursor.close();
				}

				return ids;
			}
			default: {
				Cursor cursor = DBUtil.query((RoomDatabase) dao.codec, query, false);

				try {
					Boolean result;
					// No rows yields Boolean.FALSE; otherwise any nonzero first value, such as 5,
					// yields true.
					if (cursor.moveToFirst()) {
						boolean value;
						if (cursor.getInt(0) != 0) {
							value = true;
						} else {
							value = false;
						}

						result = value;
					} else {
						result = Boolean.FALSE;
					}

					return result;
				} finally {
					cursor.close();
				}
			}
		}
	}

	@Override
	public final void finalize() {
		int kindValue = kind;
		switch (kindValue) {
			case 0:
				this.query.release();
				break;
			default:
				this.query.release();
		}
	}
}
