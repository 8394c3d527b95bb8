/*
 * Builds the Epoxy list for the end-of-book page from data pushed in through setters, and reports
 * taps through one EpoxyOnItemClickListener as a type code, an item and an optional action string.
 * Nothing is built until setBook supplies a book. The other setters store their data but only
 * request a rebuild once a book exists, so data that arrives early appears on the first build
 * after setBook. The list runs in this order: status item, gift-share item, recommended carousel,
 * then the end-page book's items. Every section except gift share appears only when its data is
 * non-null.
 */
package com.alvozo.app.ui.reader.end

import app.model.Book
import app.model.DedicatedData
import app.model.EndPageBook
import app.model.LastPageBookInfo
import app.search.ui.SearchItemDecoration
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.GroupModel_
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.home.model_helpers.EpoxyOnItemClickListener
import com.alvozo.app.ui.home.model_helpers.carouselNoSnapBuilder
import com.alvozo.app.ui.reader.end.epoxy_model.CynoViaGiftShareItem_
import com.alvozo.app.ui.reader.end.epoxy_model.CynoViaRecommendTopItem_
import com.alvozo.app.ui.reader.end.epoxy_model.CynoViaTitleItem_
import cynovia.models.CynoViaRecommendContentItem_
import cynovia.models.CynoViaRecommendItem_
import cynovia.models.CynoViaStatusItem_

 class EndController : EpoxyController() {

   /**
    * Invoked from the content item's visibility changes; EndLazyFactory wires it to the fragment.
    */
   var bottomVisibleListener: ((visible: Boolean) -> Unit)? = null
   private var book: Book? = null
   private var lastPageBookInfo: LastPageBookInfo? = null
   private var endPageBook: EndPageBook? = null
   private var recommends: List<EndPageBook>? = null
   private var dedicatedData: DedicatedData? = null
   private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null

   val endPageBookId: Int?
     get() = endPageBook?.bookId
   val endPageBookContinueChapterId:Int?
     get() = endPageBook?.continueChapterId
   val recommend:List<EndPageBook>?
     get() = recommends

  fun setOnEpoxyItemClickedListener(listener: EpoxyOnItemClickListener?){
    this.epoxyOnItemClickListener = listener
  }

  private fun onItemClick(type: Int, itemData: Any? = null, action: String? = null) {
    epoxyOnItemClickListener?.onClick(type, itemData, action)
  }

  override fun buildModels() {
    // Without a book, no models are added and the list stays empty.
    val book = book ?: return

    // The listener below reads the field at tap time, so it passes the status set by a later
    // updateFollow, not the value captured at build time.
    lastPageBookInfo?.let { lastPageBookInfo ->
      CynoViaStatusItem_()
        .statusItemId()
        .lastPageBookInfo(lastPageBookInfo)
        .book(book)
        .listener { onItemClick(21, this@EndController.lastPageBookInfo) }
        .addTo(this)
    }
    CynoViaGiftShareItem_()
      .id("bookGiftShareItemId")
      .listener { type ->
        this@EndController.onItemClick(type)
      }
      .addTo(this)

    recommends?.let { recommendedBooks ->
      CynoViaTitleItem_().id("cynoViaRecommendTitleItemId").addTo(this@EndController)
      val group = GroupModel_()
      group.id("nestedScrollableGroup cynoVia")
      group.layout(R.layout.nested_scroll_host_group)
      group.carouselNoSnapBuilder {
        id("carouselNoSnap")
        paddingDp(0)
        itemDecoration(SearchItemDecoration(3))
        recommendedBooks.forEachIndexed { position, book ->
          add(
            CynoViaRecommendTopItem_()
              .id("cynoViaRecommendTopItem ${book.bookId} $position")
              .book(book)
              .listener {
                // The position goes out as the action string, so a tap on the third card sends
                // "2".
                this@EndController.onItemClick(1, book, position.toString())
              }
          )
        }
      }
      add(group)
    }

    endPageBook?.let {
      CynoViaRecommendItem_()
        .recommendItemId()
        .book(it)
        .addTo(this@EndController)
      CynoViaRecommendContentItem_()
        .contentItemId()
        .visibleChangeListener { visible -> bottomVisibleListener?.invoke(visible) }
        .book(it)
        .addTo(this@EndController)
    }
  }

  fun updateFollow(status: Int) {
    // When no info has been set, it stays null and the rebuild shows no status item.
    lastPageBookInfo = lastPageBookInfo?.copy(status = status)
    requestModelBuild()
  }

  fun prizeSuccess(){
    requestModelBuild()
  }

  fun setBook(book: Book) {
    this.book = book
    requestModelBuild()
  }

  fun setLastPageBookInfo(lastPageBookInfo: LastPageBookInfo) {
    this.lastPageBookInfo = lastPageBookInfo
    // Keeps the data even without a book, so setBook later shows it.
    book ?: return
    requestModelBuild()
  }

  fun setEndPageBook(endPageBook: EndPageBook) {
    this.endPageBook = endPageBook
    book ?: return
    requestModelBuild()
  }

  fun setRecommend(recommends: List<EndPageBook>) {
    this.recommends = recommends
    book ?: return
    requestModelBuild()
  }

  fun setDedicatedData(dedicatedData: DedicatedData) {
    book ?: return
    requestModelBuild()
  }

  private fun onClaimClick(dedicatedData: DedicatedData){
    onItemClick(22, dedicatedData, "claim")
  }

  companion object {
    /** A recommended book's tap (its position as the action string), as the reader's task runs it. */
    @JvmStatic
    fun onRecommendClick(controller: EndController, book: EndPageBook, position: Int) =
      controller.onItemClick(1, book, position.toString())

    /**
     * BookDetailSupplier kind 11's value: the controller's Epoxy adapter (made on first read).
     * Nothing in the app builds a kind-11 supplier today.
     */
    @JvmStatic
    fun initLazyValue(controller: EndController): Any = controller.adapter
  }
}

/** The info with another follow status (updateFollow). */
private fun LastPageBookInfo.copy(status: Int) = LastPageBookInfo(userId, status, bookId, isOriginalBook)
