/*
 * Binds one notification message to a row view: bindMessage fills the date header, title,
 * description, end-time stamp, unread hint and image, then wires the click listeners. Posted
 * runnables follow up on the title and description after binding. updateShowMoreVisibility shows
 * the show-more control when either text is ellipsized. expandAndHide expands both texts and hands
 * the message to expandListener.
 */
package com.alvozo.app.ui.message

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.genre.models.SwitchedLambda
import app.model.DLMessage
import app.ui.binding.MessageItemBinding
import functions.Callback2
import functions.TwoArgCallback
import com.hotbuku.hotbuku.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import util.TimeUtils

/**
 * Shows one DLMessage. message must be set before bindMessage, or the lateinit access
 * throws.
 */
class NotificationActiveItem(context: Context): FrameLayout(context, null as AttributeSet?, 0) {

  lateinit var message: DLMessage
  var listener: Callback2? = null
  var actionListener: TwoArgCallback? = null
  var expandListener: Callback2? = null
  /**
   * When true, bindMessage hides the creation-time header instead of computing its text.
   */
  private var sameDay = false
  var visibleChangeListener: TwoArgCallback? = null
  var fullVisibleChangeListener: TwoArgCallback? = null
  /**
   * The binding is built once, on first access through this lazy, and every later bind reuses it.
   */
  private val bindingLazy =
    lazy(SwitchedLambda(21, context, this))
  private val binding: MessageItemBinding
    get() = this.bindingLazy.value as MessageItemBinding

  fun setSameDay(same: Boolean) {
    this.sameDay = same
  }

  fun bindMessage() {
    if (this.sameDay) {
      val messageCreateTime = this.binding.messageCreateTime
      messageCreateTime.visibility = 8
    } else {
      val messageCreateTime =
        this.binding.messageCreateTime
      messageCreateTime.visibility = 0
      // createTime is in seconds, hence the × 1000. With today starting at T ms, a time at or
      // after T reads today, and one at or after T − 86,400,000 reads yesterday. Anything older is
      // formatted with date_format.
      val startDay2 = TimeUtils.startOfDay(System.currentTimeMillis())
      if (startDay2 <= this.message.createTime * 1000L) {
        messageCreateTime.text = this.context.getString(R.string.message_today)
      } else if (startDay2 - 86400000L <= this.message.createTime * 1000L) {
        messageCreateTime.text = this.context.getString(R.string.message_yesterday)
      } else {
        val format = SimpleDateFormat(
          this.context.getString(R.string.date_format),
          Locale.getDefault()
        )
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = this.message.createTime * 1000L
        messageCreateTime.text = format.format(calendar.time)
      }
    }
    this.binding.itemMessageDesc.text = this.message.content
    val itemMessageDesc = this.binding.itemMessageDesc
    // Empty content hides the description (8 is View.GONE, 0 is View.VISIBLE).
    itemMessageDesc.visibility =
      if (this.message.content.length > 0) 0 else 8
    this.binding.itemMessageTitle.text = this.message.title
    // The ongoing end time shows only for dataType 2 with a positive endTime, which is also stored
    // in seconds.
    if (this.message.dataType != 2 || this.message.endTime <= 0L) {
      val itemMessageTimeStamp =
        this.binding.itemMessageTimeStamp
      itemMessageTimeStamp.visibility = 8
    } else {
      val itemMessageTimeStamp =
        this.binding.itemMessageTimeStamp
      itemMessageTimeStamp.visibility = 0
      val format2 = SimpleDateFormat(
        this.context.getString(R.string.datetime_format_minute),
        Locale.getDefault()
      )
      val calendar2 = Calendar.getInstance()
      calendar2.timeInMillis = this.message.endTime * 1000L
      itemMessageTimeStamp.text = this.context.getString(
        R.string.actcenter_ongoing_time, format2.format(
          calendar2.time
        )
      )
    }
    val itemMessageHint = this.binding.itemMessageHint
    // The unread hint shows only while readStatus is 0.
    val visible =
      if (this.message.readStatus == 0) 0 else 8
    itemMessageHint.visibility = visible
    val messageTop = this.binding.messageTop
    // messageTop stays visible if either the time stamp or the unread hint is visible; with both
    // gone, for example dataType 1 and readStatus 1, it is hidden.
    val topVisibility =
      if (this.binding.itemMessageTimeStamp.visibility != 0) if (itemMessageHint.visibility == 0) 0 else 8 else 0
    messageTop.visibility = topVisibility
    // Posted so the follow-up runs on a later turn of the UI queue, after this bind returns.
    this.binding.itemMessageTitle.post(
      NotificationActiveItemRunnable(
        this,
        0
      )
    )
    // The same placeholder shows while loading and when the image fails.
    com.bumptech.glide.Glide.with(
      this.context
    ).load(this.message.image).placeholder(R.drawable.banner_placeholder).error(R.drawable.banner_placeholder).into(
      this.binding.itemMessageImg
    )
    this.binding.clContent.setOnClickListener(
      ActiveItemClickListener(
        this,
        0
      )
    )
    this.binding.actionMore.setOnClickListener(
      ActiveItemClickListener(
        this,
        1
      )
    )
    this.binding.showMore.setOnClickListener(
      ActiveItemClickListener(
        this,
        2
      )
    )
    this.binding.itemMessageTitle.setDisableTouche(true)
    this.binding.itemMessageDesc.setDisableTouche(true)
  }

  /** Epoxy's after-props step (the row model calls it after binding): shows the message. */
  fun afterPropsSet() = bindMessage()

  companion object {

    const val FLAG_NONE = 0

    /** The posted steps under the names NotificationActiveItemRunnable calls: after the title's layout, the description's. */
    @JvmStatic
    fun refreshLayout(item: NotificationActiveItem) = refreshLayoutLater(item)

    @JvmStatic
    fun updateShowMore(item: NotificationActiveItem) = updateShowMoreVisibility(item)

    @JvmStatic
    fun refreshLayoutLater(notificationActiveItem: NotificationActiveItem) {
      notificationActiveItem.binding.itemMessageDesc.post(
        NotificationActiveItemRunnable(
          notificationActiveItem,
          1
        )
      )
    }

    @JvmStatic
    fun updateShowMoreVisibility(item: NotificationActiveItem) {
      // Both texts are checked: if either is ellipsized, for example a long title cut short above
      // a short description, show-more appears and message.isNew records true.
      val isTitleEllipsized = item.binding.itemMessageTitle.isEllipsized()
      val isDescEllipsized =
        isTitleEllipsized || item.binding.itemMessageDesc.isEllipsized()
      val showMore = item.binding.showMore
      showMore.visibility =
        if (!isDescEllipsized) 8 else 0
      item.message.isNew = isDescEllipsized
    }

    @JvmStatic
    fun expandAndHide(
      item: NotificationActiveItem,
      actionMore: View
    ) {
      // Both texts expand, the tapped view is hidden, and isNew is cleared before expandListener
      // receives the message.
      item.binding.itemMessageTitle.setExpand(true)
      item.binding.itemMessageDesc.setExpand(true)
      actionMore.visibility = 8
      item.message.isNew = false
      val expandListener = item.expandListener
      if (expandListener != null) {
        expandListener.invoke(item.message)
      }
      SensorsDataAutoTrackHelper.trackViewOnClick(actionMore)
    }
  }
}
