/*
 * Supplies a Boolean function that returns its argument unchanged.
 */
package group.deny.platform_google.payment

object ReadyCallback : (Boolean) -> Boolean  {
    override operator fun invoke(it: Boolean): Boolean = it
}
