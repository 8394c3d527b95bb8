/*
 * Keeps one exchange offer and the user's voucher balance, and redraws the dialog from them.
 * setExchangeData and setPremium (and their aliases setEvent and updatePremium) store state and
 * call show. show does nothing until onCreateView has built the binding, so state set before the
 * dialog is on screen is drawn by onViewCreated's own call. After onDestroyView drops the binding,
 * balance updates are still stored but not drawn.
 */
package reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.locator.ServiceLocator
import app.ui.binding.ExchangeDialogBinding
import com.hotbuku.hotbuku.R
import exchange.ExchangeResult
import request.ExchangeRequest

/**
 * Offers to exchange the user's vouchers for a download or other unlock. With enough vouchers its
 * button exchanges (onExchange); without, it sends a guest to log in (onLogin) and others to earn
 * more (onEarnRewards). Each callback gets the offer's type.
 */
class ExchangeDialog : DialogFragment() {
    /**
     * Null until setExchangeData; until then price and type read as 0, so any non-negative balance
     * counts as enough.
     */
    private var request: ExchangeRequest? = null
    private var premium = 0
    private var binding: ExchangeDialogBinding? = null

    var onEarnRewards: ((ExchangeResult) -> Any?)? = null
    var onLogin: (() -> Any?)? = null
    var onExchange: ((ExchangeResult) -> Any?)? = null

    // The same callbacks under the names the detail screen sets.
    var successCallback: ((ExchangeResult) -> Any?)?
        get() = onEarnRewards
        set(value) { onEarnRewards = value }
    var errorCallback: (() -> Any?)?
        get() = onLogin
        set(value) { onLogin = value }
    var cancelCallback: ((ExchangeResult) -> Any?)?
        get() = onExchange
        set(value) { onExchange = value }

    fun setExchangeData(request: ExchangeRequest) {
        this.request = request
        premium = request.premium
        show()
    }

    fun setEvent(request: ExchangeRequest) = setExchangeData(request)

    /** The balance after it changed elsewhere (the rewards screen). */
    fun setPremium(premium: Int) {
        this.premium = premium
        show()
    }

    fun updatePremium(premium: Int) = setPremium(premium)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.exchange_dialog, container, false)
        binding = ExchangeDialogBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView has just set the binding, so it is present here.
        val binding = binding!!
        binding.closeButton.setOnClickListener { dismiss() }
        binding.exchangeButton.setOnClickListener {
            val type = request?.type ?: 0
            // The cases are tried in order. With price 30, a balance of 30 exchanges, while a
            // balance of 12 sends a user at level 0 to log in and one at level 2 to earn rewards.
            when {
                premium >= (request?.price ?: 0) -> onExchange?.invoke(ExchangeResult(type, request))
                ServiceLocator.getUserLevel() <= 0 -> onLogin?.invoke()
                else -> onEarnRewards?.invoke(ExchangeResult(type, request))
            }
        }
        show()
    }

    override fun onDestroyView() {
        // Without this, show would write to views that are no longer attached.
        binding = null
        super.onDestroyView()
    }

    private fun show() {
        val binding = binding ?: return
        val price = request?.price ?: 0
        val enough = premium >= price
        binding.exchangeTitle.text = getString(R.string.exchange_dialog_title)
        binding.exchangeSubTitle.text = getString(R.string.exchange_dialog_price, price)
        // The max never drops below 1, even for a price of 0. Progress is capped at the price, so
        // a balance of 50 against 30 fills the bar while the text reads "50/30".
        binding.progressBar.max = maxOf(price, 1)
        binding.progressBar.progress = minOf(premium, price)
        binding.balanceProgressText.text = "$premium/$price"
        binding.vipTip.visibility = if (enough) View.GONE else View.VISIBLE
        binding.exchangeButton.text = getString(if (enough) R.string.exchange_sku_action else R.string.title_earn_rewards)
    }
}
