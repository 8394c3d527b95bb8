package transform

/** The request chains' step functions under the search hints' name (kind 26: the hot books). */
typealias ResultTransformer = app.net.http.MapCallback
