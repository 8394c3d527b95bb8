package app.model

/**
 * chapterId comes last, after discountReliefZH; positional calls must keep this order.
 */
data class ChapterDownloadItem(val chapterNum: Int, val chapterTitle: String, val chapterCodeDesc: String, val count: Int, val discount: Float, val discountRelief: String, val ifDiscountPrice: Int, val originPrice: Int, val realPrice: Int, val discountReliefZH: String, val chapterId: Int)
