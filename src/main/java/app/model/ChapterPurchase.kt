/*
 * Holds chapter ids to buy and whether the next chapter auto-buys.
 */
package app.model

class ChapterPurchase(
    val chapterIds:IntArray,
    val endTime:Long,
    discountRelief: String,//相关优惠
    val isAutoBuy:Boolean,//是否自动购买下一章
    discount:String,
    originalPrice:String,
    realPrice:String,
    vipPrice:String,
){
    /**
     * Sets end time to 0 and leaves every price text empty.
     */
    constructor(chapterIds:IntArray,isAutoBuy:Boolean):this(chapterIds,0,"",isAutoBuy,"","","","")
}
