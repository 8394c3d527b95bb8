package push.click

import org.json.JSONObject

/**
 * The parameters of the last tapped push or pop-up (its id, source and action), kept for the next
 * tracked event to read; [defaultValue] is what is kept before any tap.
 */
object PushClickParams {
    val defaultValue: JSONObject get() = JSONObject()

    var params: JSONObject = defaultValue
        private set

    fun buildClickParams(id: String, source: String, actionType: String): JSONObject =
        JSONObject().put("push_id", id).put("push_source", source).put("action_type", actionType)

    fun storeParams(params: JSONObject) {
        this.params = params
    }
}
