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
    val books: ArrayList<*>,
    val popPosition: String,
    val actionCondition: String,
    val actionConditionNum: String,
    val eventId: String,
    val groupId: String
)
