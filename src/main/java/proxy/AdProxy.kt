package proxy

/** The query information a SCAR full-screen ad is loaded with (the adapter's ad config passes it on). */
interface AdProxy
