package app.model

/**
 * chapterId comes last, after discountReliefZH; positional calls must keep this order.
 */
data class ChapterDownloadItem(val chapterNum: Int, val chapterTitle: String, val chapterCodeDesc: String, val count: Int, val discount: Float, val discountRelief: String, val ifDiscountPrice: Int, val originPrice: Int, val realPrice: Int, val discountReliefZH: String, val chapterId: Int) {
    /**
     * The number of chapters this download option covers, under the name the download screen reads
     * (its range check counts back this many chapters from [lastChapterId]).
     */
    val chapterCount: Int get() = chapterNum

    /** The option's last chapter, under the name the download screen's range check reads. */
    val lastChapterId: Int get() = chapterId
}
