/*
 * Holds a network number, its key and optional test device ids.
 */
package app.ads.model

data class AdNetworkConfig(
    val network:Int,
    val key:String,
    val testDevice:List<String>?=null)
