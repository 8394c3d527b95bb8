package contract

/** The exchange mall as ExchangeRepository serves it: its balances and the items to exchange. */
interface ExchangeSource {
    fun getExchangeList(): io.reactivex.internal.operators.single.SingleMap<Any, Any>
}
