/*
 * Records reading time for the active user, one row per day keyed by user id and the day's start
 * in epoch seconds. run reads the day start and finds the active user. It then inserts a new row
 * or updates the existing one inside a Room transaction. When notifyOnSave is set, it finally
 * pushes the day start into the view model's readSecondsSubject.
 */
package app.download;

import androidx.room.RoomDatabase;

import com.elritix.data.CoreStore;
import com.elritix.data.database.AppDatabase;

import io.reactivex.functions.Action;
import app.book.query.DailyReadTimeDao;
import app.book.model.DailyReadTime;
import app.book.model.UserEntity;
import util.TimeUtils;

// Adds the seconds read since the start of the day, capped at limit, to today's reading-time row.
public final class ReadTimeSaver implements Action {

    public final ReadTimeViewModel viewModel;
    public final int limit;
    public final boolean notifyOnSave;

    public ReadTimeSaver(ReadTimeViewModel viewModel, int limit, boolean notifyOnSave) {
        this.viewModel = viewModel;
        this.limit = limit;
        this.notifyOnSave = notifyOnSave;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        // readSeconds holds the start of the current day in epoch seconds; it is both the row's
        // day key and the base for elapsed time.
        int readSeconds = (int) (TimeUtils.startOfDay(System.currentTimeMillis()) / 1000L);
        ReadTimeViewModel readTimeViewModel = this.viewModel;
        CoreStore coreStore = readTimeViewModel.repository.coreStore;
        UserEntity user = ((AppDatabase) coreStore.database.holder.getDatabase()).userDao().getActiveUser();
        // With no active user the row is written under uid 0.
        int uid = user != null ? user.uid : 0;
        long currentTimeMillis = System.currentTimeMillis();
        int elapsedSeconds = (int) ((currentTimeMillis / 1000) - readSeconds);
        // Example: with limit 300, two hours past the day start gives elapsed 7200, so 300 seconds
        // are added; at 120 seconds past it only 120 are added.
        int min = Math.min(this.limit, elapsedSeconds);
        DailyReadTimeDao dao = ((AppDatabase) coreStore.database.holder.getDatabase()).dailyReadTimeDao();
        DailyReadTime existing = dao.getByDay(uid, readSeconds);
        RoomDatabase db = (RoomDatabase) dao.db;
        if (existing == null) {
            DailyReadTime dailyReadTime = new DailyReadTime(readSeconds, uid, min, min);
            // assertNotMainThread throws on the main thread unless the database allows main-thread
            // queries, so run must execute off it.
            db.assertNotMainThread();
            db.beginTransaction();
            try {
                dao.inserter.insert(dailyReadTime);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        } else {
            // Both readSeconds and validSeconds of the existing row grow by the same capped
            // amount; the trailing 3 is passed to copy as it stands.
            DailyReadTime copy = DailyReadTime.copy(existing, existing.readSeconds + min, existing.validSeconds + min, 3);
            db.assertNotMainThread();
            db.beginTransaction();
            try {
                dao.updater.handle(copy);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        if (this.notifyOnSave) {
            // The day start is read again here rather than reused, so a run that spans midnight
            // emits the later day.
            readTimeViewModel.readSecondsSubject.onNext((int) (TimeUtils.startOfDay(System.currentTimeMillis()) / 1000L));
        }
    }
}
