package adhandler

/** Holds what a SCAR adapter's ad requests carry: the request agent of [agentConfig]. */
class AdQueryHandler(@JvmField val agentConfig: AgentConfig) : proxy.AdProxy {
    class AgentConfig(@JvmField val requestAgent: String)
}
