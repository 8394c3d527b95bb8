package exchange

/**
 * What an exchange hands back: its type (1 starts a download, 2 starts auto reading, 4 removes
 * the ads of the current book) and the data it carries, when it has any.
 */
class ExchangeResult @JvmOverloads constructor(@JvmField val type: Int, @JvmField val data: Any? = null)
