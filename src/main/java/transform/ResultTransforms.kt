package transform

/**
 * The request chains' step functions under the name the sign-in flows give them: kind 16 is the
 * error step (a failure resolved as errors.ErrorMapper does), as MapCallback holds it.
 */
typealias ResultTransforms = app.net.http.MapCallback
