package adhandler

/** Holds what a SCAR adapter's ad requests carry: the request agent of [agentConfig]. */
class AdQueryHandler(@JvmField val agentConfig: AgentConfig) {
    class AgentConfig(@JvmField val requestAgent: String)
}
