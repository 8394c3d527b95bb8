package com.elritix.data.network.model

/**
 * The vip preempt info data the API returns; callers read none of its fields yet.
 */
class VipPreemptInfoModel
