package com.alvozo.app.ui.rewards.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.billing.SkuWrapper
import app.data.remote.getPurchaseWithBanner

import com.elritix.data.PurchaseRepository
import com.elritix.data.WelfareRepository

import app.model.PaymentChannel
import app.model.PurchaseProduct

import app.rxsupport.ApiErrorMapper

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import io.reactivex.schedulers.Schedulers

import app.payment.SkuItem

import uistate.Failure
import uistate.Loading
import uistate.Resource
import uistate.Success

/**
 * 负责处理付款工作流的 ViewModel。
 */
class PaymentViewModel(
    private val repo: PurchaseRepository,
    benefitRepo: WelfareRepository,
    val platforms: List<String>
) : ViewModel() {

    // 付款渠道状态
    val channelsState: BehaviorSubject<Resource<List<PaymentChannel>>> = BehaviorSubject.create()

    // 用户选择的付款渠道
    val selectedChannel: BehaviorSubject<PaymentChannel> = BehaviorSubject.create()

    // 渠道商品状态
    val orderState: BehaviorSubject<Resource<ChannelProducts>> = BehaviorSubject.create()

    val payAsync: PublishSubject<SkuWrapper> = PublishSubject.create()

    val purchaseRequests: PublishSubject<SkuWrapper> = PublishSubject.create()

    // 付款事件触发
    val payLatch: PublishSubject<PaymentChannel> = PublishSubject.create()

    // 需要向商店查询价格的服务端商品
    val orderResult: PublishSubject<Pair<PaymentChannel, List<PurchaseProduct>>> = PublishSubject.create()

    private val disposables = CompositeDisposable()

    /**
     * The missions page's own view model: Google Play is its one channel, as the page lists it.
     */
    constructor() : this(PurchaseRepository(app.locator.ServiceLocator.store), app.locator.ServiceLocator.welfareRepository, listOf("googleplay"))

    /*
     * The missions page's top-up section: the product picked, the channels and the chosen
     * channel's products, what failed, and the purchases the store hands back (each verified
     * with the server once).
     */
    var selectedProductId: String = ""
    val purchases: PublishSubject<List<app.payment.PurchaseInfo>> = PublishSubject.create()
    val payProducts: PublishSubject<app.reward.PaymentData> = PublishSubject.create()
    val payChannels: io.reactivex.Observable<List<PaymentChannel>>
        get() = channelsState.filter { it.data != null }.map { it.data!! }
    val errors: io.reactivex.Observable<String>
        get() = io.reactivex.Observable.merge(channelsState, orderState)
            .filter { it.state is Failure }.map { (it.state as Failure).desc }
    val verified: PublishSubject<Any> = PublishSubject.create()

    /*
     * What PaymentFlowHandler's steps publish: a purchase's verification result, a sku load that
     * came back empty or failed, and the orders stored on this device.
     */
    val purchaseResultState: BehaviorSubject<Resource<*>> = BehaviorSubject.create()
    val skusState: BehaviorSubject<Resource<*>> = BehaviorSubject.create()
    val paymentResult: PublishSubject<List<app.model.PaymentOrder>> = PublishSubject.create()

    fun loadProducts(sku: SkuWrapper) {
        selectedProductId = sku.product.id
        payAsync.onNext(sku)
    }

    fun cancelOrder(productId: String, channel: String) = removeOrder(productId, channel)

    /** A channel's products, once the store's prices are in, as the top-up section shows them. */
    fun consume(state: Resource<ChannelProducts>): io.reactivex.Observable<app.reward.PaymentData> {
        val data = state.data ?: return io.reactivex.Observable.empty()
        val skus = data.products.filterIsInstance<SkuWrapper>()
        val current = skus.firstOrNull { it.product.id == selectedProductId } ?: skus.firstOrNull()
        current?.let { selectedProductId = it.product.id }
        val channels = channelsState.value?.data.orEmpty()
        val page = app.reward.PaymentData(skus, channels, current, data.channel.channelCode, com.elritix.domain.model.State.SUCCESS)
        payProducts.onNext(page)
        return io.reactivex.Observable.just(page)
    }

    /** The purchase repository, under the name the order helpers use. */
    internal val repository: PurchaseRepository get() = repo

    init {
        // 付款事件触发时，记录所选渠道并拉取该渠道的商品
        disposables.add(
            payLatch.observeOn(Schedulers.io())
                .doOnNext { selectedChannel.onNext(it) }
                .doOnNext { createOrder(it) }
                .subscribe()
        )

        // Purchase taps are forwarded only after payLatch has set a channel; earlier emissions are
        // dropped, not queued.
        disposables.add(
            payAsync.filter { selectedChannel.hasValue() }
                .doOnNext { purchaseRequests.onNext(it) }
                .subscribe()
        )

        disposables.add(
            purchases.flatMapIterable { it }
                .flatMapSingle { purchase ->
                    repo.createOrder(com.hotbuku.hotbuku.R::class.java.name.substringBeforeLast('.'), purchase.skuId, purchase.purchaseToken, purchase.orderId, null)
                        .map { it as Any }
                        .onErrorReturn { Failure(it) }
                }
                .subscribe({ verified.onNext(it) }, { })
        )

        // 初始化 ViewModel 时立即请求一次付款渠道数据
        loadPaymentChannels()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Success here does not complete orderState. It stays Loading until publishSkus receives the
     * store prices for orderResult's products.
     */
    fun createOrder(channel: PaymentChannel) {
        orderState.onNext(Resource(Loading, null))
        val channelCode = channel.channelCode
        // 支付宝、微信以人民币计价，其余渠道以美元计价
        val currency = if (channelCode != "alipay" && channelCode != "weixin") "USD" else "CNY"
        val params = mapOf(
            "channel_code" to channelCode,
            "currency" to currency,
            "source" to "app"
        )
        val disposable = repo.store.remote.api.getPurchaseWithBanner(params)
            .map { it.toDomain() }
            .subscribeOn(Schedulers.io())
            .onErrorResumeNext { error: Throwable -> Single.error(ApiErrorMapper.resolve(error)) }
            .map { it.purchases }
            .doOnSuccess { orderResult.onNext(channel to it) }
            .doOnError { orderState.onNext(Resource(Failure(it), null)) }
            .subscribe({ }, { })
        disposables.add(disposable)
    }

    suspend fun createOrderSync(
        skuId: String,
        channel: String,
        price: String,
        currency: String,
        extraData: String
    ) = withContext(Dispatchers.IO) {
        repo.createOrderSync(skuId, channel, 1, extraData, price, currency)
    }

    /**
     * The missions page's order (runCreateOrder): createOrderSync under the page's name, the
     * channel's merchant code going out as the payment type and its country code as the country;
     * the order comes back as the PaymentOrder the repository stores.
     */
    suspend fun createOrder(productId: String, channel: String, merchantCode: String, countryCode: String, userId: String) =
        createOrderSync(productId, channel, merchantCode, countryCode, userId) as app.model.PaymentOrder

    /**
     * 拉取付款渠道列表
     */
    fun loadPaymentChannels() {
        // 是否屏蔽渠道
        val condition = when (platforms.singleOrNull()) {
            "googleplay" -> 1
            "huawei" -> 2
            else -> 0
        }
        channelsState.onNext(Resource(Loading, null))
        val params = mapOf(
            "not_in_channel" to condition.toString(),
            "source" to "app"
        )
        val disposable = repo.store.remote.api.getPaymentChannels(params)
            .onErrorResumeNext { error: Throwable -> Single.error(ApiErrorMapper.resolve(error)) }
            .map { it.toDomain() }
            .subscribeOn(Schedulers.io())
            .doOnSuccess { channelsState.onNext(Resource(Success, it)) }
            .doOnError { channelsState.onNext(Resource(Failure(it), null)) }
            .subscribe({ }, { })
        disposables.add(disposable)
    }

    /** Pull to refresh and retry: the payment channels are requested again. */
    fun refresh() = loadPaymentChannels()

    fun removeOrder(skuId: String, channel: String) {
        // viewModelScope is cancelled on clear, so a removal started just before that may not
        // finish.
        viewModelScope.launch {
            repo.removeOrder(skuId, channel)
        }
    }

    fun publishSkus(
        channel: PaymentChannel,
        serverSkus: List<PurchaseProduct>,
        storeSkus: List<SkuItem>
    ) {
        // If store ids repeat, the last item wins. Server SKUs with no store match get null, and
        // the server order is kept.
        val skusMap = storeSkus.associateBy { it.id }
        val data = ChannelProducts(
            channel,
            serverSkus.map { SkuWrapper(it, skusMap[it.id]) }
        )
        orderState.onNext(Resource(Success, data))
    }
}
