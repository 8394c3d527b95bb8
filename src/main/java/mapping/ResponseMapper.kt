package mapping

/** The request-chain function EndViewModel maps the last-page info with; SwitchingAdapter's kind 4 casts it to MapCallback. */
typealias ResponseMapper = app.net.http.MapCallback
