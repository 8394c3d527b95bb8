package app.useraction

data class UserActionPopActionDetail(
    val id: Int,
    val title: String,
    val desc: String,
    val action: String,
    val actionName: String,
    val startTime: Long,
    val endTime: Long,
    val updateTime: Long,
    val image: String,
    val popupWeight: Int,
    val isLoop: Int,
    val loopTime: Int,
    val showType: Int,
    val cancelRectF: FloatArray,
    val confirmRectF: FloatArray,
    val books: ArrayList<app.model.Book>,
    val popPosition: String,
    val actionCondition: String,
    val actionConditionNum: String,
    val eventId: String,
    val groupId: String,
    /** 1 shows once ever, 2 again after [interval] seconds. */
    val frequencyType: Int = 0,
    val interval: Long = 0L,
    /** Which popup shows it: 1 to 3 the basic kinds, 4 a book list, 5 the detail, 6 the book pick. */
    val dialogType: Int = 0
) {
    /** The cancel and confirm hot zones (left, top, right, bottom), as the cover popup reads them. */
    val cancelArea: FloatArray get() = cancelRectF
    val confirmArea: FloatArray get() = confirmRectF

    /** The books the popup offers, as the pick-books view model's source emits them. */
    val value: ArrayList<app.model.Book> get() = books
}
