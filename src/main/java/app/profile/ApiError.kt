/*
 * Failure result of ApiResult, carrying a numeric code and a message.
 */
package app.profile

class ApiError(
    val code: Int,
    val message: String
) : ApiResult() {
}
