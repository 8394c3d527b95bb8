/*
 * Turns a list of DLMessage notifications into Epoxy rows: a header, one row per message and at
 * most one load-more footer. The screen feeds data through setData and addData and edits it
 * through delete, deleteData, refresh and refreshAll. Each of those ends in requestModelBuild, so
 * buildModels reruns over the shared totalNotifications list and the footer flags. Row callbacks
 * go through the nullable listener properties, which the set...Listener methods wrap so the
 * handled message is stored in currentData before the screen's block runs, and the companion's
 * static methods invoke those same properties.
 */
package com.alvozo.app.ui.message

import android.view.View
import com.airbnb.epoxy.EpoxyController
import home.epoxy.LoadMoreEndedItemModel
import home.epoxy.LoadMoreFailedItemModel
import home.epoxy.LoadMoreViewItemModel
import app.model.DLMessage
import util.TimeUtils

/**
 * type goes into the header's model and its id, so controllers with different types give distinct
 * header ids.
 */
class NotificationController(
    val type: Int
) : EpoxyController() {

    /**
     * Each listener is invoked with ?. so while it is null the matching row event is dropped
     * silently.
     */
    var clickMessageListener: ((DLMessage) -> Unit)? = null
    var expandListener: ((DLMessage) -> Unit)? = null
    var messageItemVisibleChangeListener: ((DLMessage, Boolean) -> Unit)? = null
    var actionListener: ((DLMessage, View) -> Unit)? = null
    var readAllListener: (() -> Unit)? = null


    private var showReadAll: Boolean = false

    /**
     * A rebuild is requested only when the value actually changes, so repeating the same value
     * costs nothing.
     */
    fun setShowReadAll(show: Boolean) {
        if (showReadAll != show) {
            showReadAll = show
            requestModelBuild()
        }
    }

    /**
     * getItemDate indexes this list directly, so its positions count messages only and not the
     * header row.
     */
    private val totalNotifications = mutableListOf<DLMessage>()

    /**
     * buildModels checks ended, then failed, then plain load-more, so with showLoadMoreEnded and
     * showLoadMore both true only the ended footer is added; the flags are cleared only by
     * resetLoadMoreState.
     */
    private var showLoadMore = false
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false

    fun setData(notifications: List<DLMessage>) {
        totalNotifications.clear()
        totalNotifications.addAll(notifications)
        // An empty list still replaces the stored data but requests no rebuild, so the rows from
        // the last build stay on screen until another call rebuilds.
        if (totalNotifications.isNotEmpty()) {
            requestModelBuild()
        }
    }

    override fun buildModels() {
        // With no messages nothing is built, neither header nor footer, whatever the flags say.
        if (totalNotifications.isNotEmpty()) {
            NotificationHeaderModel_()
                .id("notificationHeader $type")
                .type(type)
                .showReadAll(showReadAll)
                .listener { readAllListener?.invoke() }
                .addTo(this)

            // Index 0 is never sameDay; each later row compares only with the row before it, e.g.
            // createTime 1000 and 1060 become 1000000 and 1060000 ms for the check.
            totalNotifications.forEachIndexed { index, notifyMessage ->
                // createTime is in seconds
                val sameDay = index > 0 && TimeUtils.isSameDay(
                    totalNotifications[index - 1].createTime * 1000,
                    notifyMessage.createTime * 1000
                )
                val book = notifyMessage.book
                // Branches are tried in order: a book with a nonzero id wins, then a nonempty
                // image, so a message with book id 0 and an image gets the active row; only the
                // plain row has no expand listener.
                when {
                    book != null && book.id != 0 -> {
                        // Epoxy needs model ids to be unique within one build, so the list should
                        // not hold two messages of the same row kind with the same id.
                        NotificationBookItemModel_()
                            .id("notificationBookItem ${notifyMessage.id}")
                            .message(notifyMessage)
                            .sameDay(sameDay)
                            .listener { message ->
                                clickMessageListener?.invoke(message!!)
                            }
                            .actionListener { message, view ->
                                actionListener?.invoke(message!!, view!!)
                            }
                            .expandListener { message ->
                                expandListener?.invoke(message!!)
                            }
                            .visibleChangeListener { visible, message ->
                                onItemVisibleChangeListener(message!!, visible!!)
                            }
                            .fullVisibleChangeListener { _, _ -> }
                            .addTo(this)
                    }

                    notifyMessage.image.isNotEmpty() -> {
                        NotificationActiveItemModel_()
                            .id("notificationActiveItem ${notifyMessage.id}")
                            .message(notifyMessage)
                            .sameDay(sameDay)
                            .listener { message ->
                                clickMessageListener?.invoke(message!!)
                            }
                            .actionListener { message, view ->
                                actionListener?.invoke(message!!, view!!)
                            }
                            .expandListener { message ->
                                expandListener?.invoke(message!!)
                            }
                            .visibleChangeListener { visible, message ->
                                onItemVisibleChangeListener(message!!, visible!!)
                            }
                            .fullVisibleChangeListener { _, _ -> }
                            .addTo(this)
                    }

                    else -> {
                        NotificationItemModel_()
                            .id("notificationItem ${notifyMessage.id}")
                            .message(notifyMessage)
                            .sameDay(sameDay)
                            .listener { message ->
                                clickMessageListener?.invoke(message!!)
                            }
                            .actionListener { message, view ->
                                actionListener?.invoke(message!!, view!!)
                            }
                            .visibleChangeListener { visible, message ->
                                onItemVisibleChangeListener(message!!, visible!!)
                            }
                            .fullVisibleChangeListener { _, _ -> }
                            .addTo(this)
                    }
                }
            }

            when {
                showLoadMoreEnded -> {
                    LoadMoreEndedItemModel()
                        .id("loadMoreEndedItem")
                        .addTo(this)
                }
                showLoadMoreFailed -> {
                    LoadMoreFailedItemModel()
                        .id("loadMoreFailedItem")
                        .addTo(this)
                }
                showLoadMore -> {
                    LoadMoreViewItemModel()
                        .id("loadMoreViewItem")
                        .addTo(this)
                }
            }
        }
    }

    /**
     * Each show method sets only its own flag and leaves the others as they are.
     */
    fun showLoadMore() {
        showLoadMore = true
        requestModelBuild()
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        requestModelBuild()
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        requestModelBuild()
    }

    /**
     * Out-of-range positions, including negative ones, give null instead of throwing.
     */
    fun getItemDate(position: Int): DLMessage? {
        return if (position < 0 || position >= totalNotifications.size) {
            null
        } else {
            totalNotifications[position]
        }
    }

    /**
     * Every message with that id is removed, and the rebuild runs even if none matched.
     */
    fun delete(messageId: Int) {
        totalNotifications.removeAll { it.id == messageId }
        requestModelBuild()
    }

    /**
     * Only the first match is replaced with markAsRead's result, and nothing is rebuilt when the
     * id is absent.
     */
    fun refresh(messageId: Int) {
        val refreshNode = totalNotifications.indexOfFirst { it.id == messageId }
        if (refreshNode > -1) {
            val message = totalNotifications[refreshNode]
            totalNotifications[refreshNode] = DLMessage.markAsRead(message)
            requestModelBuild()
        }
    }

    /**
     * New messages are appended after the current ones; the flags are cleared before the rebuild
     * so the old footer does not appear in the new build.
     */
    fun addData(notifications: List<DLMessage>) {
        totalNotifications.addAll(notifications)
        resetLoadMoreState()
        requestModelBuild()
    }

    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    /**
     * Every message is replaced with its markAsRead result in place, and the rebuild runs even for
     * an empty list.
     */
    fun refreshAll() {
        totalNotifications.forEachIndexed { index, message ->
            totalNotifications[index] = DLMessage.markAsRead(message)
        }
        requestModelBuild()
    }

    /**
     * The id set gives a constant-time membership test; the result is the count left, e.g. 0 once
     * every message is deleted.
     */
    fun deleteData(ids: IntArray): Int {
        val idSet = ids.toSet()
        val deleteList =
            totalNotifications.filter { it.id in idSet }
        totalNotifications.removeAll(deleteList)
        requestModelBuild()
        return totalNotifications.size
    }

    /**
     * Kept as one entry point so rows and the companion's visibility handlers both reach
     * messageItemVisibleChangeListener.
     */
    private fun onItemVisibleChangeListener(message: DLMessage, visible: Boolean) {
        messageItemVisibleChangeListener?.invoke(message, visible)
    }

    fun getTotalItemCount(): Int {
        return totalNotifications.size
    }


    /** The message of the row whose listener runs now (set by the listeners below before they run). */
    var currentData: DLMessage? = null

    /** Hands [block] the list's present copy of [message] (found by id), or null when it is no longer in the list. */
    fun findCurrentData(message: DLMessage?, block: (DLMessage?) -> Unit) =
        block(message?.let { m -> totalNotifications.firstOrNull { it.id == m.id } })

    /*
     * The screen's listeners, set under the names it gives them; each row listener first records
     * its message as currentData. JvmName keeps them apart from the properties' own setters.
     */
    @JvmName("onExpand")
    fun setExpandListener(block: (DLMessage) -> Unit) {
        // Stored as given, unlike the click and action wrappers, so an expand does not update
        // currentData.
        expandListener = block
    }

    @JvmName("onClickMessage")
    fun setClickMessageListener(block: (DLMessage) -> Unit) {
        // currentData is set before block runs, so block can read it.
        clickMessageListener = { currentData = it; block(it) }
    }

    @JvmName("onAction")
    fun setActionListener(block: (DLMessage, View) -> Unit) {
        actionListener = { message, view -> currentData = message; block(message, view) }
    }

    /** Read-all runs [block] once for each unread message (readStatus other than 1), as currentData. */
    @JvmName("onReadAll")
    fun setReadAllListener(block: () -> Unit) {
        // The unread messages are collected first and block then runs once for each; e.g. statuses
        // 1, 0, 2 give two calls, with currentData set to the 0 message and then the 2 message,
        // and none if every status is 1.
        readAllListener = {
            totalNotifications.filter { it.readStatus != 1 }.forEach { currentData = it; block() }
        }
    }

    /** A row coming into view hands on its id and content; leaving view reports nothing. */
    @JvmName("onMessageItemVisibleChange")
    fun setMessageItemVisibleChangeListener(block: (String, String) -> Unit) {
        // The message id is passed as its decimal string.
        messageItemVisibleChangeListener = { message, visible ->
            if (visible) block(message.id.toString(), message.content)
        }
    }

    /*
     * The rows' listeners as buildModels hands them on, in the static form the callback classes
     * (NotificationControllerCallback, MessageExpandTracker) call: a row's action with its view, a
     * visibility change with its message, a tap, and an expand.
     */
    companion object {
        /**
         * BookDetailSupplier kind 9's value: the controller's Epoxy adapter (made on first read).
         * Nothing in the app builds a kind-9 supplier today.
         */
        @JvmStatic
        fun initLazyValue(controller: NotificationController): Any = controller.adapter

        /**
         * The listener's result is discarded and Unit is returned as Any; handleItemAction and
         * handleMessageAction below are identical forwarders to this method.
         */
        @JvmStatic
        fun handleAction(controller: NotificationController, message: DLMessage, view: View): Any {
            controller.actionListener?.invoke(message, view)
            return Unit
        }

        @JvmStatic
        fun handleItemAction(controller: NotificationController, message: DLMessage, view: View) = handleAction(controller, message, view)

        @JvmStatic
        fun handleMessageAction(controller: NotificationController, message: DLMessage, view: View) = handleAction(controller, message, view)

        /**
         * visible comes before message here, the reverse of onItemVisibleChangeListener's
         * parameter order.
         */
        @JvmStatic
        fun handleVisibleChange(controller: NotificationController, visible: Boolean, message: DLMessage): Any {
            controller.onItemVisibleChangeListener(message, visible)
            return Unit
        }

        @JvmStatic
        fun handleItemVisibleChange(controller: NotificationController, visible: Boolean, message: DLMessage) =
            handleVisibleChange(controller, visible, message)

        @JvmStatic
        fun handleMessageVisibleChange(controller: NotificationController, visible: Boolean, message: DLMessage) =
            handleVisibleChange(controller, visible, message)

        /**
         * Invoking the property runs the wrapper from setClickMessageListener when that was used,
         * so currentData is updated here as well; onMessageOpen and onMessageShow forward to this
         * method.
         */
        @JvmStatic
        fun onMessageClick(controller: NotificationController, message: DLMessage): Any {
            controller.clickMessageListener?.invoke(message)
            return Unit
        }

        @JvmStatic
        fun onMessageOpen(controller: NotificationController, message: DLMessage) = onMessageClick(controller, message)

        @JvmStatic
        fun onMessageShow(controller: NotificationController, message: DLMessage) = onMessageClick(controller, message)

        /**
         * Invokes expandListener, which setExpandListener stores unwrapped, so currentData is not
         * updated on this path; onMessageAction forwards here.
         */
        @JvmStatic
        fun onMessageRead(controller: NotificationController, message: DLMessage): Any {
            controller.expandListener?.invoke(message)
            return Unit
        }

        @JvmStatic
        fun onMessageAction(controller: NotificationController, message: DLMessage) = onMessageRead(controller, message)
    }
}
