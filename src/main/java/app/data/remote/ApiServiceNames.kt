package app.data.remote

import com.elritix.data.network.request.ExchangeFreeAdTimeModel

/*
 * Requests under the names their view models call them by: the voucher shop's ad-free offers
 * with the balance (free/cfg) and exchanging vouchers for ad-free time; the top-up log's pages
 * (user.charge).
 */
fun ApiService.getReaderExchangeList() = getAdsFreeConfig()

fun ApiService.exchangeFreeAdTime(model: ExchangeFreeAdTimeModel) = nadExchange(model)

fun ApiService.getRechargeLog(offset: Int, limit: Int) = getPurchaseDetails(offset, limit)

/** The top-up products with their banner (charge.list), as the payment view model asks for them. */
fun ApiService.getPurchaseWithBanner(params: Map<String, String>) = getChargeList(params)

/** A voucher shop exchange by its consume key (v1/free/consume). */
fun ApiService.consume(params: Map<String, String>) = adsClickConsume(params)
