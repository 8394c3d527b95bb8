package operation.dialog.lib.model

import java.io.Serializable

/**
 * What an operation dialog shows and does: its picture, title, text and button, the kind of
 * action its button starts ("event", "recharge", "book_premium"), the deeplink it opens, and the
 * server's extra values (such as "id" and "prize_id").
 */
data class DialogDataModel(
    val image: String = "",
    val title: String = "",
    val content: String = "",
    val buttonText: String = "",
    val actionType: String = "",
    val deeplink: String = "",
    val extraData: Map<String, Any?> = emptyMap(),
) : Serializable
