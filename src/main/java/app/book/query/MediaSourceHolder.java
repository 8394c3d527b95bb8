package app.book.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import app.book.model.PaymentOrderEntity;

import com.elritix.data.database.AppDatabase;

/**
 * The payment_order table's DAO: insert() stores a payment order; the delete statement of one
 * order (listener) and the database are read by the shelf store.
 */
public final class MediaSourceHolder {

	public final Object context;
	public final Object database;
	public Object listener;
	public Object dao;

	public MediaSourceHolder(AppDatabase appDatabase) {
		this.database = appDatabase;
		this.dao = new androidx.work.impl.model.b_2(appDatabase, 19, false);
		this.listener = new DeleteAndUpdateQuery(appDatabase, 12);
		this.context = new DeleteAndUpdateQuery(appDatabase, 13);
	}


	/** The purchase-token update of one order (kind 13), as the payment flow reads it. */
	public SharedSQLiteStatement getUpdatePurchaseTokenStatement() {
		return (SharedSQLiteStatement) this.context;
	}

	/**
	 * Requires the AppDatabase constructor. endTransaction in the finally block rolls the insert
	 * back unless setTransactionSuccessful was reached, for example when e() throws.
	 */
	public void insert(PaymentOrderEntity books) {
		RoomDatabase db = (RoomDatabase) this.database;
		db.assertNotSuspendingTransaction();
		db.beginTransaction();
		try {
			((androidx.work.impl.model.b_2) this.dao).e(books);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	

}
