/*
 * Turns an error from a source into an emission on a FlowableEmitter, using a list captured at
 * construction as a fallback. Cases 0 and 1 emit that list instead of the error when it is
 * non-null and non-empty, and case 1 then completes the stream; otherwise they forward the
 * Throwable to onError. The default case always emits an EmptyList and completes.
 */
package com.elritix.data;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;

public final class ErrorEmitter implements functions.Callback2 {
    public final int caseId;
    public final io.reactivex.FlowableEmitter emitter;
    public final List items;

    public ErrorEmitter(List list, io.reactivex.FlowableEmitter streamEmitter, int caseId) {
        this.caseId = caseId;
        this.items = list;
        this.emitter = streamEmitter;
    }

    @Override // functions.Callback2
    public final Object invoke(Object obj) {
        int caseId = this.caseId;
        Throwable it = (Throwable) obj;
        switch (caseId) {
            case 0:
                List list = this.items;
                int notEmpty = 0;
                // Null and empty lists both leave the flag at 0; for example, an empty list sends
                // the error, while a one-item list is emitted.
                if (list != null && !list.isEmpty()) {
                    notEmpty = 1;
                }
                if (notEmpty != 0) {
                    // Case 0 does not complete, so the emitter stays open for further events.
                    this.emitter.onNext(this.items);
                } else {
                    this.emitter.onError(it);
                }
                return Unit.INSTANCE;
            case 1:
                List list2 = this.items;
                int notEmpty2 = 0;
                if (list2 != null && !list2.isEmpty()) {
                    notEmpty2 = 1;
                }
                if (notEmpty2 != 0) {
                    this.emitter.onNext(this.items);
                    this.emitter.onComplete();
                } else {
                    this.emitter.onError(it);
                }
                return Unit.INSTANCE;
            default:
                List list3 = this.items;
                if (list3 != null) {
                    list3.isEmpty();
                }
                EmptyList value = EmptyList.INSTANCE;
                this.emitter.onNext(value);
                this.emitter.onComplete();
                return Unit.INSTANCE;
        }
    }
}
