/*
 * Handles a MessageModel callback by setting a per-user migration flag in the cache to false. Case
 * 0 writes the _FM variant of the key, and every other case writes the plain key.
 */
package com.elritix.data;

import com.elritix.common.network.model.MessageModel;
import kotlin.Unit;

public final class MigrationSaveAction implements functions.Callback2 {
    public final int caseId;
    public final int userId;
    public final AuthRepository repository;

    public MigrationSaveAction(AuthRepository authRepository, int userId, int caseId) {
        this.caseId = caseId;
        this.repository = authRepository;
        this.userId = userId;
    }

    @Override // functions.Callback2
    public final Object invoke(Object obj) {
        int caseId = this.caseId;
        // The argument must be a MessageModel, or the cast throws ClassCastException.
        MessageModel it = (MessageModel) obj;
        switch (caseId) {
            case 0:
                AuthRepository authRepository = this.repository;
                CoreStore coreStore = authRepository.coreStore;
                // For example, userId 7 writes false under "save_user_migrationData_FM:7", while
                // the default branch uses "save_user_migrationData:7".
                coreStore.cache.putBoolean("save_user_migrationData_FM:" + this.userId, false);
                break;
            default:
                AuthRepository authRepository2 = this.repository;
                CoreStore coreStore2 = authRepository2.coreStore;
                coreStore2.cache.putBoolean("save_user_migrationData:" + this.userId, false);
                break;
        }
        return Unit.INSTANCE;
    }
}
