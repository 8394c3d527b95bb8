/*
 * Named boolean flag whose hash combines name hash and flag.
 */
package app.gatekeeper

data class GateKeeper(val name: String, val value: Boolean) {
    override fun hashCode(): Int = name.hashCode() * 31 + if (value) 1 else 0
}
