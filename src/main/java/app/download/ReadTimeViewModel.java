/*
 * Runs one reactive pipeline fed by day-start values pushed into readSecondsSubject. Each value
 * passes a SwitchingAdapter filter, is mapped to a Single through a SwitchingAdapter wrapping
 * DateQueryFunction(this, 0), and is flattened. Each result then goes to DateQueryFunction(this,
 * 1) as an onNext side effect. The subscription is made in the constructor and kept in a
 * CompositeDisposable that onCleared clears. ReadTimeSaver feeds the subject after saving when
 * notifyOnSave is set.
 */
package app.download;

import androidx.lifecycle.ViewModel;

import io.reactivex.functions.Consumer;
import app.profile.SwitchingAdapter;
import app.net.http.MapCallback;
import app.locator.ServiceLocator;

import com.elritix.data.UserBookRepository;

public final class ReadTimeViewModel extends ViewModel {

    public final UserBookRepository repository;
    public final io.reactivex.subjects.BehaviorSubject timeSubject;
    public final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Entry point of the pipeline; values pushed here are day starts in epoch seconds.
     */
    public final io.reactivex.subjects.PublishSubject readSecondsSubject;

    public ReadTimeViewModel() {
        // Taken from ServiceLocator rather than injected; ReadTimeSaver reaches its coreStore
        // through this field.
        UserBookRepository bookRepository = ServiceLocator.getBookmarkStore();
        this.repository = bookRepository;
        io.reactivex.subjects.BehaviorSubject timeSubject = androidx.media3.exoplayer.f_2.newSubject("create(...)");
        this.timeSubject = timeSubject;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        io.reactivex.subjects.PublishSubject readSecondsSubject = androidx.media3.exoplayer.f_2.newBehaviorSubject("create(...)");
        this.readSecondsSubject = readSecondsSubject;
        MapCallback mapCallback = new MapCallback(5);
        final SwitchingAdapter switchingAdapter = new SwitchingAdapter(mapCallback, 27);
        io.reactivex.Observable stage2 =
                readSecondsSubject.filter(switchingAdapter);
        DateQueryFunction converter = new DateQueryFunction(this, 0);
        final SwitchingAdapter switchingAdapter2 = new SwitchingAdapter(converter, 28);
        final io.reactivex.internal.operators.observable.ObservableFlatMapSingle stage3 =
                new io.reactivex.internal.operators.observable.ObservableFlatMapSingle(stage2, switchingAdapter2, false);
        DateQueryFunction converter1 = new DateQueryFunction(this, 1);
        final SwitchingAdapter switchingAdapter3 = new SwitchingAdapter(converter1, 29);
        Consumer consumer = io.reactivex.internal.functions.Functions.emptyConsumer();
        final io.reactivex.functions.Action consumer2 = io.reactivex.internal.functions.Functions.EMPTY_ACTION;
        // Only the onNext slot does real work; the error, completion and after-terminate slots are
        // no-ops.
        final io.reactivex.internal.operators.observable.ObservableDoOnEach observer =
                new io.reactivex.internal.operators.observable.ObservableDoOnEach(stage3, switchingAdapter3, consumer, consumer2, io.reactivex.internal.functions.Functions.EMPTY_ACTION);
        // With the no-argument subscribe, a terminal error goes to RxJavaPlugins' global handler;
        // the disposable is kept so onCleared can stop it.
        this.disposables.add(observer.subscribe());
    }

    @Override // androidx.lifecycle.ViewModel
    public final void onCleared() {
        // clear disposes the subscription but leaves the container usable, unlike dispose.
        this.disposables.clear();
    }
}
