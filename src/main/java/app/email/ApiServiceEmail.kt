package app.email

import app.data.remote.ApiService

/**
 * The bind screen's step with the address's code, whose success refreshes the user and reports the
 * address linked: ApiService's user.set_email with send_type (changeEmail), fields in the same order.
 */
fun ApiService.verifyEmailCode(email: String, code: String, type: String) = changeEmail(email, code, type)
