package app.email

import app.data.remote.ApiService

/** The bind screen's code check in the order it passes the fields: ApiService's user.check_emailcode. */
fun ApiService.verifyEmailCode(email: String, code: String, type: String) = checkEmailCode(email, type, code)
