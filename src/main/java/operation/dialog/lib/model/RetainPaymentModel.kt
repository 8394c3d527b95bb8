package operation.dialog.lib.model

import java.io.Serializable

/** The server's offer that a retain-payment dialog shows to keep a buyer from leaving. */
class RetainPaymentModel : Serializable
