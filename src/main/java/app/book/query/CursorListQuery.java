/*
 * Runs a prepared Room query on the database held by the adapter and turns every result row into
 * an ExtendBookShelfEntity, which wraps a BookShelfEntity plus extra per-row fields. Columns are
 * read by fixed position from 0 to 32, so the SELECT behind the query must return them in exactly
 * this order. call() returns the filled list and never releases the query, so it can run more than
 * once; finalize() is the only place the query is released. The kind picks a switch branch, and
 * all three branches map rows the same way.
 */
package app.book.query;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.book.model.BookShelfEntity;
import app.book.model.ExtendBookShelfEntity;
import app.book.model.ImageEntity;

import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * The result is an ArrayList of ExtendBookShelfEntity, but the raw Callable type hands it to
 * callers as a plain Object.
 */
public final class CursorListQuery implements Callable {
   /**
    * Branch selector for call(): 0 and 1 have their own cases, any other value falls to default,
    * and each branch builds the same list.
    */
   public final int kind;
   /**
    * Its delegate field is cast to RoomDatabase on every call, so it must hold one or call() fails
    * with a ClassCastException.
    */
   public final DelegateAdapter dao;
   /**
    * Bound query run by each call(); it stays acquired until finalize() releases it.
    */
   public final RoomSQLiteQuery query;


   /**
    * Stores the three values as given, with the third argument becoming kind; nothing is queried
    * until call() runs.
    */
   public CursorListQuery(DelegateAdapter dao, RoomSQLiteQuery query, int id) {
      this.kind = id;
      this.dao = dao;
      this.query = query;
   }

    @Override
   public final Object call() {
      ArrayList list;
            // Default is written first, but Java still matches cases 0 and 1 before falling to
            // default, so the order of the blocks does not change which one runs.
            switch(kind) {
	            default:{
	               // Opens a cursor over the whole result; every read after this sits inside the
	               // try so the finally block can close the cursor.
	               Cursor cursor = DBUtil.query((RoomDatabase) this.dao.delegate, this.query, false);
	               try {
	                  // Sized to the row count so adding rows never grows the list; an empty
	                  // result gives an empty list, not null.
	                  list = new ArrayList(cursor.getCount());
	                  // The cursor starts before the first row, so one pass visits each row once;
	                  // a three-row result runs the loop three times.
	                  while(cursor.moveToNext()) {
	                     int bookId = cursor.getInt(0);
	                     int type = cursor.getInt(1);
	                     int serialLeft = cursor.getInt(2);
	                     long serialTime = cursor.getLong(3);
	                     int service = cursor.getInt(4);
	                     int chapterCount = cursor.getInt(5);
	                     String latestChapterTitle = cursor.getString(6);
	                     int myBookId = cursor.getInt(7);
	                     int myBookType = cursor.getInt(8);
	                     String myBookTitle = cursor.getString(9);
	                     String myBookAuthor = cursor.getString(10);
	                     // The cover is only built when at least one of its columns is set
	                     ImageEntity cover = null;
	                     // Example: column 23 NULL and column 24 holding a string gives
	                     // ImageEntity(null, thatString), while both NULL leaves cover null for
	                     // BookShelfEntity.
	                     if (!cursor.isNull(23) ||
	                           !cursor.isNull(24)) {
	                           String uri = cursor.isNull(23) ? null : cursor.getString(23);
	                           String str = null;
		                       if (!cursor.isNull(24)) {
		                          str = cursor.getString(24);
		                       }
		                       cover = new ImageEntity(uri, str);
	                     }
	
	                     String myBookTag = cursor.getString(11);
	                     String folderName = cursor.getString(12);
	                     String addTime = cursor.getString(13);
	                     String category = cursor.getString(14);
	                     float readPerecnt = cursor.getFloat(15);
	                     float rate = cursor.getFloat(16);
	                     int status = cursor.getInt(17);
	                     long updateTime = cursor.getLong(18);
	                     // Stored as an integer, so any nonzero value such as 1 or 2 becomes true
	                     // and only 0 becomes false.
	                     boolean hasUpdate = cursor.getInt(19) != 0;
	                     int isTop = cursor.getInt(20);
	                     String serial = cursor.getString(21);
	                     int readStatus = cursor.getInt(22);
	                     // Arguments follow the constructor's parameter order, not column order:
	                     // the cover from columns 23 and 24 sits between the values of columns 10
	                     // and 11.
	                     BookShelfEntity bookShelf = new BookShelfEntity(bookId, type, serialLeft, serialTime, service, chapterCount, latestChapterTitle, myBookId, myBookType, myBookTitle, myBookAuthor, cover, myBookTag, folderName, addTime, category, readPerecnt, rate, status, updateTime, hasUpdate, isTop, serial, readStatus);
	                     // Columns 25 to 32 fill the wrapper; only 28 is checked for NULL, and 30
	                     // and 31 become booleans by the nonzero test.
	                     ExtendBookShelfEntity entity = new ExtendBookShelfEntity(bookShelf, cursor.getInt(25), cursor.getInt(26), cursor.getInt(27), cursor.isNull(28) ? null : cursor.getString(28), cursor.getLong(29), cursor.getInt(30) != 0, cursor.getInt(31) != 0, cursor.getLong(32));
	                     list.add(entity);
	                  }
	               } finally {
	                  // Closing in finally frees the cursor even when a read or constructor
	                  // throws; the exception still reaches the caller and no partial list is
	                  // returned.
	                  cursor.close();
	               }
	               return list;
	            }
	            case 0: {
	            	// Same query and same mapping as default; only the local names differ.
	            	Cursor cursor = DBUtil.query((RoomDatabase) dao.delegate, query, false);
	  	               try {
	  	                  list = new ArrayList(cursor.getCount());
	  	                  while(cursor.moveToNext()) {
	  	                	 // Columns 25 to 32 are read before the book columns, but a cursor
	  	                	 // reads any column of the current row in any order, so the entity
	  	                	 // matches the default branch.
	  	                	 int chapter_id = cursor.getInt(25);
	  	                	 int unit_index = cursor.getInt(26);
	  	                	 int indexNum = cursor.getInt(27);
	  	                	 String indexName = cursor.isNull(28) ? null : cursor.getString(28);
	  	                	 long progress = cursor.getLong(29);
	  	                	boolean fav  = cursor.getInt(30) != 0;
	  	                	boolean isUpdate  = cursor.getInt(31) != 0;
	  	               	    long upTimeLong = cursor.getLong(32);
				            
	  	                     int bookId = cursor.getInt(0);
	  	                     int type = cursor.getInt(1);
	  	                     int serialLeft = cursor.getInt(2);
	  	                     long serialTime = cursor.getLong(3);
	  	                     int serialNum = cursor.getInt(4);
	  	                     int serialID = cursor.getInt(5);
	  	                     String sNumber = cursor.getString(6);
	  	                     int myBookId = cursor.getInt(7);
	  	                     int myBookType = cursor.getInt(8);
	  	                     String myBookTitle = cursor.getString(9);
	  	                     String myBookAuthor = cursor.getString(10);
	  	                     ImageEntity cover = null;
	  	                     // As in default, cover stays null only when both column 23 and column
	  	                     // 24 are NULL.
	  	                     if (!cursor.isNull(23) ||
	  	                           !cursor.isNull(24)) {
	  	                           String uri = cursor.isNull(23) ? null : cursor.getString(23);
	  	                           String str = null;
	  		                       if (!cursor.isNull(24)) {
	  		                          str = cursor.getString(24);
	  		                       }
	  		                       cover = new ImageEntity(uri, str);
	  	                     }
	  	
	  	                     String myBookTag = cursor.getString(11);
	  	                     String folderName = cursor.getString(12);
	  	                     String addTime = cursor.getString(13);
	  	                     String category = cursor.getString(14);
	  	                     float readPerecnt = cursor.getFloat(15);
	  	                     float rate = cursor.getFloat(16);
	  	                     int status = cursor.getInt(17);
	  	                     long updateTime = cursor.getLong(18);
	  	                     boolean hasUpdate = cursor.getInt(19) != 0;
	  	                     int isTop = cursor.getInt(20);
	  	                     String serial = cursor.getString(21);
	  	                     int readStatus = cursor.getInt(22);
	  	                     BookShelfEntity bookShelf = new BookShelfEntity(bookId, type, serialLeft, serialTime, serialNum, serialID, sNumber, myBookId, myBookType, myBookTitle, myBookAuthor, cover, myBookTag, folderName, addTime, category, readPerecnt, rate, status, updateTime, hasUpdate, isTop, serial, readStatus);
	  	                     ExtendBookShelfEntity entity = new ExtendBookShelfEntity(bookShelf, chapter_id, unit_index, indexNum, indexName, progress, fav,isUpdate,upTimeLong);
	  	                     list.add(entity);
	  	                  }
	  	               } finally {
	  	                  cursor.close();
	  	               }
	            	return list;
	            }case 1:{
	            	// Identical to case 0, so kinds 0 and 1 return equal lists for the same data.
	            	Cursor cursor = DBUtil.query((RoomDatabase) dao.delegate, query, false);
	  	               try {
	  	                  list = new ArrayList(cursor.getCount());
	  	                  while(cursor.moveToNext()) {
	  	                	 int chapter_id = cursor.getInt(25);
	  	                	 int unit_index = cursor.getInt(26);
	  	                	 int indexNum = cursor.getInt(27);
	  	                	 String indexName = cursor.isNull(28) ? null : cursor.getString(28);
	  	                	 long progress = cursor.getLong(29);
	  	                	boolean fav  = cursor.getInt(30) != 0;
	  	                	boolean isUpdate  = cursor.getInt(31) != 0;
	  	               	    long upTimeLong = cursor.getLong(32);
				            
	  	                     int bookId = cursor.getInt(0);
	  	                     int type = cursor.getInt(1);
	  	                     int serialLeft = cursor.getInt(2);
	  	                     long serialTime = cursor.getLong(3);
	  	                     int serialNum = cursor.getInt(4);
	  	                     int serialID = cursor.getInt(5);
	  	                     String sNumber = cursor.getString(6);
	  	                     int myBookId = cursor.getInt(7);
	  	                     int myBookType = cursor.getInt(8);
	  	                     String myBookTitle = cursor.getString(9);
	  	                     String myBookAuthor = cursor.getString(10);
	  	                     ImageEntity cover = null;
	  	                     if (!cursor.isNull(23) ||
	  	                           !cursor.isNull(24)) {
	  	                           String uri = cursor.isNull(23) ? null : cursor.getString(23);
	  	                           String str = null;
	  		                       if (!cursor.isNull(24)) {
	  		                          str = cursor.getString(24);
	  		                       }
	  		                       cover = new ImageEntity(uri, str);
	  	                     }
	  	
	  	                     String myBookTag = cursor.getString(11);
	  	                     String folderName = cursor.getString(12);
	  	                     String addTime = cursor.getString(13);
	  	                     String category = cursor.getString(14);
	  	                     float readPerecnt = cursor.getFloat(15);
	  	                     float rate = cursor.getFloat(16);
	  	                     int status = cursor.getInt(17);
	  	                     long updateTime = cursor.getLong(18);
	  	                     boolean hasUpdate = cursor.getInt(19) != 0;
	  	                     int isTop = cursor.getInt(20);
	  	                     String serial = cursor.getString(21);
	  	                     int readStatus = cursor.getInt(22);
	  	                     BookShelfEntity bookShelf = new BookShelfEntity(bookId, type, serialLeft, serialTime, serialNum, serialID, sNumber, myBookId, myBookType, myBookTitle, myBookAuthor, cover, myBookTag, folderName, addTime, category, readPerecnt, rate, status, updateTime, hasUpdate, isTop, serial, readStatus);
	  	                     ExtendBookShelfEntity entity = new ExtendBookShelfEntity(bookShelf, chapter_id, unit_index, indexNum, indexName, progress, fav,isUpdate,upTimeLong);
	  	                     list.add(entity);
	  	                  }
	  	               } finally {
	  	                  cursor.close();
	  	               }
	            	return list;
	            }
         }
   }

   /**
    * Every kind runs the same release, and since call() never releases the query this is its only
    * release; Java calls finalize at most once per object, at a time the collector picks.
    */
   @Override
   public final void finalize() {
      int kindValue = kind;
      switch(kindValue) {
	      default:{
	         this.query.release();
	         break;
	      }
	case 0: {
		this.query.release();
		break;
    }
	case 1: {
		this.query.release();
		break;
  }
}
   }
}
