/*
 * Runs as a welfare callback and clears coreStore first for every case id. Only case 2 does more:
 * it sets checkedIn on the active user row, writes the row back with insertUser, and stores the
 * current time in the cache under a key built from getBalance().
 */
package com.elritix.data;

import com.elritix.data.database.AppDatabase;

import app.bridge.DelegatingHolder;
import kotlin.Unit;
import app.book.model.UserEntity;

public final class CheckInAction implements functions.Callback2 {
    public final int caseId;
    public final WelfareRepository repository;

    public CheckInAction(WelfareRepository welfareRepository, int caseId) {
        this.caseId = caseId;
        this.repository = welfareRepository;
    }

    @Override // functions.Callback2
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                this.repository.coreStore.clear();
                break;
            case 1:
                this.repository.coreStore.clear();
                break;
            case 2:
                WelfareRepository welfareRepository = this.repository;
                welfareRepository.coreStore.clear();
                CoreStore coreStore = welfareRepository.coreStore;
                app.book.query.DataHelper userDao = ((AppDatabase) coreStore.database.holder.getDatabase()).userDao();
                UserEntity user = userDao.getActiveUser();
                // With no active user the row update is skipped, but the timestamp is still
                // written.
                if (user != null) {
                    user.checkedIn = true;
                    userDao.insertUser(user);
                }
                prefs.PreferenceStore delegatingHolder = coreStore.cache;
                int balance = coreStore.getBalance();
                // The time is the first argument and the key the second; for example, a
                // getBalance() value of 42 gives the key "42_auto_check_in_time".
                delegatingHolder.putLong(System.currentTimeMillis(), balance + "_auto_check_in_time");
                break;
            default:
                this.repository.coreStore.clear();
                break;
        }
        return Unit.INSTANCE;
    }
}
