/*
 * Loads one feedback thread by feed id and publishes each outcome on a BehaviorSubject that the
 * fragment observes. Loading runs once at construction and again on each loadDetail call.
 * Subscriptions are held until the view model is cleared.
 */
package com.alvozo.app.ui.feedback.detail

import androidx.lifecycle.ViewModel
import com.elritix.data.UserRepository
import app.rxsupport.ApiErrorMapper
import group.deny.novelory.base.ComponentResource
import group.deny.novelory.base.Failure
import group.deny.novelory.base.Success
import app.model.ChapterAndState

class FeedBackDetailViewModel(private val repository: UserRepository, private val feedId: Int) :
    ViewModel() {
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    val inputSubject: io.reactivex.subjects.BehaviorSubject<ComponentResource<List<ChapterAndState>>> =
        io.reactivex.subjects.BehaviorSubject.create()

    init {
        loadDetail()
    }

    override fun onCleared() {
        disposables.clear()
    }


     /**
      * Each server entry is converted to a ChapterAndState, and errors pass through
      * ApiErrorMapper. The list is then wrapped as Success, and any error becomes Failure with
      * null data. Because of this the subject only ever receives onNext, never an error, and stays
      * usable for later loads. No Loading value is published here.
      */
     fun loadDetail() {
        val dispose = repository.coreStore.api.service.getFeedDetail(feedId)
            .map { feedDetailModels  ->
                val list: MutableList<ChapterAndState> = mutableListOf()
                feedDetailModels.forEach {
                    list.add(it.convert2ChapterAndState())
                }
                list
            }
            .compose(ApiErrorMapper.moshiLazy.mapCallback())
            .map<ComponentResource<List<ChapterAndState>>> { ComponentResource(Success, it) }
            .onErrorReturn { ComponentResource(Failure(it), null) }
            .doOnSuccess { inputSubject.onNext(it) }
            .subscribe()
        disposables.add(dispose)
    }
}
