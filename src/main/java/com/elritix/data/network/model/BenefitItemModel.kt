package com.elritix.data.network.model

/**
 * One task of the welfare centre and the user's progress in it.
 */
data class BenefitItemModel(
    val id: Int = 0,
    val unit: String = "",
    val rewardValue: Int = 0,
    val statusCode: String = "",
    val taskName: String = "",
    val desc: String = "",
    val icon: String = "",
    val max: Int = 0,
    val progress: Int = 0,
    val progressUnit: String = "",
    val actionName: String = "",
    val action: String = "",
    val adType: Int = 0,
    val adId: String = "",
    val url: String = "",
    val deepLink: String = "",
    val taskType: Int = 0,
    val groupId: Int = 0,
    val taskReuseNum: Int = 0,
    val taskFinishNum: Int = 0,
    val taskSeconds: Long = 0L,
    val urlOpenType: Int = 0,
    val nextStatusCode: String = "",
)
