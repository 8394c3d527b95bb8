package network

import app.network.provider.HeaderInterceptor
import functions.ZeroArgFunction

/** The first lazy step of the network stack: the header interceptor that carries the app's token. */
class HttpClientInitializer(val kind: Int) : ZeroArgFunction {
    override fun invoke(): Any = HeaderInterceptor()
}
