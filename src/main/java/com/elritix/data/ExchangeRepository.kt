package com.elritix.data

import contract.ExchangeSource
import handling.ErrorHandler

class ExchangeRepository(@JvmField val coreStore: CoreStore, type: Int) : ExchangeSource {
    /** The repository of the first kind, as the splash worker builds it. */
    constructor(coreStore: CoreStore) : this(coreStore, 0)

    /**
     * The service errors go through the mapper built from the request, then the result goes
     * through the final mapping step.
     */
    override fun getExchangeList(): io.reactivex.internal.operators.single.SingleMap<Any, Any> {
        val request = coreStore.repository.service.getExchangeList()
        // make sure the shared error handler is set up
        ErrorHandler.defaultHandler
        val errorMapper = androidx.media3.exoplayer.newEmptyCollection(request, request, "it")
        val resumed = io.reactivex.internal.operators.single.e_2(request, FunctionAdapter(errorMapper, 7), 1)
        return io.reactivex.internal.operators.single.SingleMap(resumed, CallbackAdapter(StatelessMapper(8), 20))
    }

    /**
     * The exchange mall (its balances and items) under the names the rewards and exchange view
     * models call it by, and the store they read.
     */
    fun loadExchangeList() = getExchangeList()

    fun getBalance() = getExchangeList()

    val store: CoreStore get() = coreStore
}
