package app.model

/**
 * Mutating the var node fields changes equals and hashCode, so don't mutate items while they are
 * keys in a HashSet or HashMap.
 */
data class BenefitItem(
    val id: Int,
    val unit: String,
    val rewardValue: Int,
    val statusCode: String,
    val taskName: String,
    val desc: String,
    val icon: String,
    val max: Int,
    val progress: Int,
    val progressUnit: String,
    val actionName: String,
    val action: String,
    val adType: Int,
    val adId: String,
    val url: String,
    val deepLink: String,
    val taskType: Int,
    val groupId: Int,
    val taskReuseNum:Int,
    val taskFinishNum:Int,
    val taskSeconds:Long,
    val urlOpenType:Int,
    var nextNodeRealMax:Int,
    var preNodeProgress:Int,
    var preNodeRealMax:Int,
    var nextNodeProgress:Int,
    val nextStatusCode:String
){
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it; copy()
     * resets it to false.
     */
    var selected: Boolean = false

    /**
     * Computed once at construction; safe because taskType is a val.
     */
    val isSpecial: Boolean = taskType == 1013

    /**
     * The missions page's names for the fields above: the link a mission opens, how it opens, its
     * kind and the seconds it must stay open. isReused marks an item of the reusable list.
     */
    var isReused: Boolean = false
    val link: String get() = url
    val openType: Int get() = urlOpenType
    val type: Int get() = taskType
    val duration: Long get() = taskSeconds
    val actionUrl: String get() = action
    val extra: String get() = action
    val name: String get() = taskName

    /**
     * A staged mission (type 3010 with no action) pays in stages: one a reuse, its reward and
     * icon shown on each, the reuses done so far counted finished.
     */
    var isStaged: Boolean = false
    val stageCount: Int get() = taskReuseNum
    val finishedStages: Int get() = taskFinishNum
    val rewardIcon: String get() = icon
    val rewardTitle: String get() = unit
    val stageReward: Int get() = rewardValue
}
