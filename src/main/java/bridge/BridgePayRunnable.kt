package bridge

// index: 0 = Alipay, otherwise WeChat Pay; neither is handled here.
class BridgePayRunnable(val bridge: JsBridge, val amount: String, val channel: String, val type: String, val index: Int) : Runnable {
    override fun run() {
        when (this.index) {
            0 -> {
                val holder = bridge.presenter
            }
            else -> {
                val holder2 = bridge.presenter
            }
        }
    }
}
