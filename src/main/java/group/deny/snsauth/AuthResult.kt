package group.deny.snsauth

/**
 * The outcome of one provider sign-in, posted to AuthViewModel: SucceedResult with the provider's
 * token map, CanceledResult or FailureResult with an error code.
 */
sealed class AuthResult {
    abstract val authType: AuthType
}
