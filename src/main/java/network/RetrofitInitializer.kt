package network

/** The network stack's lazy steps under the name ReaderGroupDispatcher gives them: id 0 the HTTP client, any other the Retrofit. */
typealias RetrofitInitializer = app.network.provider.NetworkProvider
