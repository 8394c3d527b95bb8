package guide

/** Where a guide tip stands against its highlighted view; [combine] joins two into the list a GuideParameter keeps. */
enum class GuideConstraint {
    BELOW,
    ALIGN_START;

    fun combine(other: GuideConstraint): List<GuideConstraint> = listOf(this, other)
}
