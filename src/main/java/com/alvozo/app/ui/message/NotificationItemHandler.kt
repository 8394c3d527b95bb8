/*
 * Handles two row events for the message list, chosen by direction. Kind 0 inflates a more menu
 * for a message and shows it through a Dispatcher anchored on the row, then wires its delete,
 * detail and read buttons to listeners that share that dispatcher. Any other kind tracks exposure
 * in the home exposure view model, using its exposedModule, pageTimer and disposables. A row that
 * becomes visible starts a one-second timer keyed by message id, and a row that leaves view
 * cancels it.
 */
package com.alvozo.app.ui.message

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.bookdetail.GuideHighlightFactory
import com.alvozo.app.ui.home.ConsumerDispatcher
import com.alvozo.app.ui.home.HomeExposureViewModel
import com.alvozo.app.ui.home.MessageShowTracker
import group.deny.highlight.HighlightController
import java.util.concurrent.TimeUnit
import app.model.DLMessage
import app.dispatch3.Dispatcher
import io.reactivex.internal.functions.Functions

/**
 * Arguments arrive untyped; each branch casts p1 to DLMessage and p2 to View or Boolean, so
 * other argument types fail with ClassCastException.
 */
class NotificationItemHandler(
    private val fragment: NotificationFragment,
    private val controller: NotificationController,
    private val direction: Int
) : functions.TwoArgCallback {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (direction) {
            0 -> { // show the item's more menu
                val item = p1 as DLMessage
                val anchorView = p2 as View
                val popupView = LayoutInflater.from(fragment.requireContext()).run {
                    inflate(R.layout.message_item_more_layout, null)
                }
                // The mark-read option shows only for unread messages, whose readStatus is 0.
                val readStatusView =
                    popupView.findViewById<View>(R.id.message_menu_more_read).apply {
                        visibility = if (item.readStatus == 0) View.VISIBLE else View.GONE
                    }
                // The Dispatcher is fully configured before showHighlight. The same instance goes
                // to each menu listener, so any choice can close the popup.
                val dispatcher = fragment.requireActivity().run {
                    Dispatcher(this).apply {
                        addHighlightBlock(
                            GuideHighlightFactory(
                                anchorView,
                                popupView,
                                4
                            )
                        )
                        disableHighlight()
                        enableBackInterception()
                        val color = ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.transparent
                        )
                        (highlight as HighlightController).maskView.setBackgroundColor(color)
                        showHighlight()
                    }
                }
                popupView.findViewById<View>(R.id.message_menu_more_delete)
                    .setOnClickListener(
                        com.bytedance.sdk.openadsdk.activity.single.a(fragment, 3, item, dispatcher)
                    )
                // Kind 0 opens the message's deep link and kind 1 marks it read, and both close
                // the popup afterwards.
                popupView.findViewById<View>(R.id.message_menu_more_detail)
                    .setOnClickListener(NotificationMenuClickListener(fragment, item, controller, dispatcher, 0))
                popupView.findViewById<View>(R.id.message_menu_more_read)
                    .setOnClickListener(NotificationMenuClickListener(fragment, item, controller, dispatcher, 1))
            }
            else -> {  // track exposure when the item's visibility changes
                val item = p1 as DLMessage
                // True when the row became visible and false when it left view; this local shadows
                // the class's direction field.
                val direction = p2 as Boolean

                val homeExposureViewModel = fragment.homeViewModel.value as HomeExposureViewModel
                val messageId = item.id.toString()
                val messageType = controller.type.toString()
                val bookId = item.book?.id?.toString()
                val hasImage = item.image.isNotEmpty()
                val isFold = item.isNew

                with(homeExposureViewModel) {
                    // A message already in exposedModule is not tracked again.
                    if (exposedModule.contains(messageId)) return Unit
                    if (direction) {
                        // A second visible event while a timer is pending starts no new timer.
                        if (pageTimer[messageId] == null) {
                            // The show event fires only if the row stays visible for 1000 ms,
                            // because ObservableDoOnEach runs the tracker on the timer's single
                            // emission.
                            val timer = io.reactivex.Observable.timer(1000L, TimeUnit.MILLISECONDS)
                            val tracker = ConsumerDispatcher(
                                MessageShowTracker(messageId, messageType, bookId, hasImage, isFold, this),
                                1
                            )
                            val disposable = io.reactivex.internal.operators.observable.ObservableDoOnEach(
                                timer,
                                tracker,
                                Functions.emptyConsumer(),
                                Functions.EMPTY_ACTION,
                                Functions.EMPTY_ACTION
                            ).subscribe()
                            pageTimer.put(messageId, disposable)
                            disposables.add(disposable)
                        }
                    } else {
                        // CompositeDisposable.remove also disposes the timer, so a row that hides
                        // early sends nothing: visible at 0 ms and hidden at 600 ms gives no
                        // event. With no pending timer this does nothing.
                        pageTimer.remove(messageId)?.run { disposables.remove(this) }
                    }
                }
            }
        }
        return Unit
    }
}
