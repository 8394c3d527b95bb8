/*
 * Holds the view model's result callbacks, with the kind chosen by direction. loadMessages uses
 * kind 0 to map a fetched page to a Success result and kind 3 to publish that result on
 * stateSubject. loadMore uses kinds 4 and 5 to publish to resultSubject. Only kind 0 returns a
 * value the caller uses; every other kind returns Unit.
 */
package com.alvozo.app.ui.message

import app.book.query.ErrorMapper
import app.model.DLMessageData
import app.model.Message
import state.Empty
import state.Failure
import app.net.mime.LoadResult
import state.Success

class NotificationViewModelCallback(private val receiver: NotificationViewModel, private val direction: Int) :
    functions.Callback2 {
    override fun invoke(p1: Any?): Any? {
        when(direction){
            0-> { // map loaded messages to a success result and update the unread count
                val mimeC = p1 as DLMessageData
                // The count comes from the typeList entry matching this list's type. With
                // messageType 2 and an entry of type 2 with unreadNum 5 it is 5, and with no match
                // it is 0. The assignment goes through UnReadCountObserver.
                val unReadCount =
                    mimeC.typeList.find { it.type == receiver.messageType }?.unreadNum ?: 0
                receiver.unReadCount = unReadCount
                return LoadResult(Success, mimeC)
            }
            1->{ // reset the unread count after marking read
                p1 as Message?
                with(receiver) {
                    // The reset is sent before the count is set to 0. Setting it to 0 also
                    // notifies unReadCountSubject if the count was positive.
                    unReadResetSubject.onNext(0)
                    unReadCount = 0
                }
            }
            2->{ // publish the error
                val throwable = p1 as Throwable
                with(receiver) {
                    errorSubject.onNext(
                        Message(
                            ErrorMapper.resolve(throwable).code,
                            ErrorMapper.resolve(throwable).desc
                        )
                    )
                }
            }
            3->{  // publish the load state
                val mimeType = p1 as LoadResult<*>
                receiver.stateSubject.onNext(mimeType)
            }
            4->{ // publish the messages, or the empty state when there are none
                with(receiver.resultSubject) {
                    val mimeC = p1 as DLMessageData
                    if (mimeC.list.isNotEmpty()) {
                        val unReadCount =
                            mimeC.typeList.find { it.type == receiver.messageType }?.unreadNum
                                ?: 0
                        receiver.unReadCount = unReadCount
                        onNext(LoadResult(Success, mimeC))
                    } else {
                        // An empty page is reported as Empty, and the unread count is left as it
                        // was.
                        onNext(LoadResult(Empty, null))
                    }
                }
            }
            else->{ // publish the load failure
                val th = p1 as Throwable
                 with(receiver.resultSubject) {
                    onNext(
                        LoadResult(
                            Failure(
                                androidx.media3.exoplayer.errorCodeOf(th, th),
                                androidx.media3.exoplayer.getErrorDescription("desc", th)
                            ),
                            null
                        )
                    )
                }
            }
        }
        return Unit
    }
}
