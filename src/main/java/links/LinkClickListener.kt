package links

/** Told when a link in a text is tapped. */
interface LinkClickListener {
    fun onLinkClick(url: String)
}
