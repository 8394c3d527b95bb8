package app.emailbind

import app.data.remote.ApiService

/** The change request called with the address and code alone: ApiService's two-field user.set_email form, without send_type. */
fun ApiService.changeEmail(email: String, code: String) = setEmail(email, code)
