/*
 * Prepares reading-reward nodes for a segmented progress bar. It picks the node to act on, totals
 * the rewards, and writes into each BenefitItem the progress and max of the bar before it and the
 * bar after it, splitting the span between neighbours at half their max difference.
 */
package app.reward

import app.model.BenefitItem

data class ReadGroup(val readList: ArrayList<BenefitItem>) {

    //当前点名节点的类型
    val receiveStatus: Int
    //当前点名节点的索引
    val currentIndex: Int

    var totalValue = 0

    init {
        // currentIndex takes the first "receive" node, then the first "hang_in_the_air" node, and
        // is otherwise -1; receiveStatus is 1 only when a receive node exists.
        val receiveIndex = readList.indexOfFirst { it.statusCode == "receive" }
        val hangIndex = readList.indexOfFirst { it.statusCode == "hang_in_the_air" }
        if (receiveIndex >= 0) {
            receiveStatus = 1
            currentIndex = receiveIndex
        } else if (hangIndex >= 0) {
            receiveStatus = -1
            currentIndex = hangIndex
        } else {
            receiveStatus = -1
            currentIndex = -1
        }

        totalValue = readList.sumOf { it.rewardValue }

        readList.forEachIndexed { i, item ->
            var progressGap = 0
            var maxGap = 0
            var nextMaxGap = 0
            var nextProgressGap = 0

            // Gaps are differences from the previous node, or the node's own values for the first
            // node; the last node keeps next gaps of 0.
            if (i == 0) {
                progressGap = item.progress
                maxGap = item.max
                if (readList.size > 1) {
                    nextMaxGap = readList[1].max - maxGap
                    nextProgressGap = readList[1].progress - progressGap
                    if (nextProgressGap < 0) {
                        nextProgressGap = 0
                    }
                }
            } else {
                progressGap = item.progress - readList[i - 1].progress
                maxGap = item.max - readList[i - 1].max
                if (i < readList.size - 1) {
                    nextMaxGap = readList[i + 1].max - item.max
                    nextProgressGap = readList[i + 1].progress - item.progress
                    if (nextProgressGap < 0) {
                        nextProgressGap = 0
                    }
                }
            }

            if (i == 0) {
                item.preNodeProgress = item.progress
                item.preNodeRealMax = item.max
            } else {
                // Example: maxes 10 then 30 with progress 10 then 25 give the second node a
                // previous bar of 5 of 10, which is the gap of 15 minus half of 20. A gap short of
                // that half gives 0 of 1.
                if (progressGap - maxGap / 2 >= 0) {
                    item.preNodeProgress = progressGap - maxGap / 2
                    item.preNodeRealMax = maxGap / 2
                } else {
                    item.preNodeProgress = 0
                    item.preNodeRealMax = 1
                }
            }

            // Reaching half the next gap fills the bar as 1 of 1, except on the last node, which
            // always gets 0 of 1.
            if (nextProgressGap - nextMaxGap / 2 >= 0) {
                item.nextNodeProgress = if (i == readList.size - 1) 0 else 1
                item.nextNodeRealMax = 1
            } else {
                item.nextNodeRealMax = nextMaxGap / 2
                item.nextNodeProgress = nextProgressGap
            }
        }
    }
}
