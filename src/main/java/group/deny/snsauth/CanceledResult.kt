/*
 * Auth result for a cancelled sign-in, with its numeric code and provider.
 */
package group.deny.snsauth

data class CanceledResult(val errorCode: Int, override val authType: AuthType) : AuthResult() {
    override fun toString() = "Canceled(errorCode=$errorCode, authType=$authType)"
}
