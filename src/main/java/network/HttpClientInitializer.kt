package network

/** The first lazy step of the network stack under the name ReaderGroupDispatcher gives it: kind 0 is the header interceptor, with an empty token until sign-in sets one. */
typealias HttpClientInitializer = app.network.provider.ObjectFactory
