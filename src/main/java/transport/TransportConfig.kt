package transport

import app.ads2.MultiAdapter

/** The upload backend's settings: the adapter holding its JSON encoder config, the read timeout in ms. */
class TransportConfig(@JvmField val adapter: MultiAdapter, @JvmField val readTimeout: Int)
