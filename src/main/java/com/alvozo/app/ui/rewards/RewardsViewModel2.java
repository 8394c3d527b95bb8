/*
 * Holds rewards-page state and, from construction until it is cleared, keeps a subscription to the
 * account store's user stream. Each user emission goes to a MissionCallbackAdapter that wraps a
 * RewardsTabAction bound to this view model. The subscription is kept in disposables, and
 * onCleared clears it.
 */
package com.alvozo.app.ui.rewards;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.elritix.data.UserRepository;

import io.reactivex.disposables.CompositeDisposable;

import app.locator.ServiceLocator;

public final class RewardsViewModel2 extends ViewModel {
    public int page;
    /**
     * Owns every subscription made here, so that clearing it stops user updates once the view
     * model is gone.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData stateData = new MutableLiveData();
    public final MutableLiveData eventData = new MutableLiveData();
    public final io.reactivex.subjects.BehaviorSubject subject;

    public RewardsViewModel2() {
        UserRepository userRepository = ServiceLocator.getAccountStore();
        this.subject = androidx.media3.exoplayer.f_2.newSubject("create(...)");
        io.reactivex.Flowable userFlowable = userRepository.observeUser();
        RewardsTabAction action = new RewardsTabAction(this, 2);
        MissionCallbackAdapter adapter = new MissionCallbackAdapter(action, 24);
        // Only the per-item callback does work; the error, completion and after-termination hooks
        // passed here are no-ops.
        this.disposables.add(new io.reactivex.internal.operators.flowable.FlowableDoOnEach(userFlowable, adapter,
                io.reactivex.internal.functions.Functions.emptyConsumer(), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.EMPTY_ACTION).subscribe());
    }

    @Override
    public final void onCleared() {
        // clear disposes the held subscriptions but, unlike dispose, leaves the container usable.
        this.disposables.clear();
    }

    /** Builds the rewards page's shared view model (the exchange tab asks for it by this factory). */
    public static final class Factory implements androidx.lifecycle.ViewModelProvider.Factory {
        @Override
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // modelClass is never checked: every request gets a new RewardsViewModel2, so callers
            // must ask for this type.
            return (T) new RewardsViewModel2();
        }
    }
}
