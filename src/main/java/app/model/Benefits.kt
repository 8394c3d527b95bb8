package app.model

/**
 * Star-projected lists hand back Any? elements, so callers must cast; banner may be null.
 */
data class Benefits(
    val welfareList:ArrayList<*>,
    val onceList:ArrayList<*>,
    val reuseList:ArrayList<*>,
    val banner:LinkBanner?
) {
    /** The lists' mission items under the names the missions page reads them by. */
    val dailyMissions: List<BenefitItem> get() = welfareList.filterIsInstance<BenefitItem>()
    val specialMissions: List<BenefitItem> get() = onceList.filterIsInstance<BenefitItem>()
    val reusedMissions: List<BenefitItem> get() = reuseList.filterIsInstance<BenefitItem>()
    val dailyItems: List<BenefitItem> get() = dailyMissions
    val taskItems: List<BenefitItem> get() = reusedMissions
}
