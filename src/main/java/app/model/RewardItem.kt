package app.model

data class RewardItem(
    /**
     * 打赏道具类型
     */
    val prize_id: Int,
    val desc: String = "",
    val value: Int,
    /**
     * 道具名称
     */
    val coin_name: String,
    /**
     * 道具图标
     */
    val img: Int
) {
    /** The form the gift dialog builds its items in: no description. */
    constructor(prizeId: Int, value: Int, coinName: String, img: Int) : this(prizeId, "", value, coinName, img)

    /** The prize id under the name the gift dialog reads. */
    val prizeId: Int get() = prize_id

    /** The coin name under the name the gift list reads. */
    val coinName: String get() = coin_name

    /**
     * The printed prefix is the class name, as in a data class's own toString.
     */
    override fun toString(): String {
        return "RewardItem(prize_id=$prize_id, desc=$desc, value=$value, coin_name=$coin_name, img=$img)"
    }
}
