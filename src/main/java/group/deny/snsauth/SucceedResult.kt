/*
 * Auth result for a successful sign-in, holding the provider's token entries and the provider.
 */
package group.deny.snsauth

data class SucceedResult(val token: Map<*, *>, override val authType: AuthType) : AuthResult() {
    override fun toString() = "Succeed(token=$token, authType=$authType)"
}
