package app.util

/** Two things handed around together: [primary] and [secondary] (a screen and its argument, two stores). */
class TaggedHandler(@JvmField var primary: Any? = null, @JvmField var secondary: Any? = null)
