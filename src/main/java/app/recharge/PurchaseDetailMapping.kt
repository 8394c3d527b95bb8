package app.recharge

import app.model.PurchaseDetail
import com.elritix.data.network.model.PurchaseDetailModel

/** A top-up log entry as the log's list shows it, mapped as ModelMapper's kind 2 maps it. */
fun PurchaseDetailModel.toViewModel() = PurchaseDetail(sales, original, price, coin, description, promotionInfo, label)
