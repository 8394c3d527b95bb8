/*
 * Auth result for a failed sign-in, with its numeric code and provider.
 */
package group.deny.snsauth

data class FailureResult(val errorCode: Int, override val authType: AuthType) : AuthResult() {
    override fun toString() = "Failure(errorCode=$errorCode, authType=$authType)"
}
