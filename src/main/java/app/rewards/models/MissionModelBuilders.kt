/*
 * Builds the rewards page's mission rows as Epoxy models. Each builder function makes a model,
 * runs the caller's setup block on it and adds it to the controller. The models built in code
 * extend ProgrammaticMissionModel, which makes the view in newView, gives it full width and
 * compares models by the list that attributes returns. Their setters call onMutation before
 * changing a field, so Epoxy's validation can notice a change made after the model was added. bind
 * then copies the fields onto the view and throws when a required value was never set.
 */
package app.rewards.models

import android.view.View
import android.view.ViewGroup

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel

import com.alvozo.app.ui.rewards.epoxy.MissionDailyGroup
import com.alvozo.app.ui.rewards.epoxy.MissionDailyItem
import com.alvozo.app.ui.rewards.epoxy.MissionGameGroup
import com.alvozo.app.ui.rewards.epoxy.MissionGameItem

import app.model.BenefitItem
import app.reward.GameGroup
import app.reward.GameItem
import functions.Callback2

/*
 * Epoxy's generated names for the mission models: the builder functions that add a model to a
 * controller, and the models the tree holds under their generated "_" names.
 */
typealias MissionReadItemModel_ = MissionReadItemModel
typealias MissionReusedItemModel_ = MissionReusedItemModel
typealias MissionWatchAdItemModel_ = MissionWatchAdItemModel

/**
 * init runs before addTo, so every field is set before the model reaches the controller; setting
 * one afterwards would fail the bind validation.
 */
inline fun EpoxyController.missionBalanceItem(init: MissionBalanceItemModel.() -> Unit) =
    MissionBalanceItemModel().apply(init).addTo(this)

inline fun EpoxyController.missionCheckInItem(init: MissionCheckInItemModel.() -> Unit) =
    MissionCheckInItemModel().apply(init).addTo(this)

inline fun EpoxyController.missionSpaceItem(init: MissionSpaceItemModel.() -> Unit) =
    MissionSpaceItemModel().apply(init).addTo(this)

inline fun EpoxyController.missionAdsGroupItem(init: MissionAdsGroupItemModel.() -> Unit) =
    MissionAdsGroupItemModel().apply(init).addTo(this)

inline fun EpoxyController.paymentLoadingItemModel(init: PaymentLoadingItemModel.() -> Unit) =
    PaymentLoadingItemModel().apply(init).addTo(this)

inline fun EpoxyController.paymentGroupItemModel(init: PaymentGroupItemModel.() -> Unit) =
    PaymentGroupItemModel().apply(init).addTo(this)

inline fun EpoxyController.missionReusedGroupModel(init: MissionReusedGroupModel.() -> Unit) =
    MissionReusedGroupModel().apply(init).addTo(this)

/**
 * This builder and missionGameGroupItem use the "_" model classes defined in this file, not the
 * plain-named models.
 */
inline fun EpoxyController.missionDailyGroupItem(init: MissionDailyGroupItemModel_.() -> Unit) =
    MissionDailyGroupItemModel_().apply(init).addTo(this)

inline fun EpoxyController.missionReadGroupItem(init: MissionReadGroupItemModel.() -> Unit) =
    MissionReadGroupItemModel().apply(init).addTo(this)

inline fun EpoxyController.missionGameGroupItem(init: MissionGameGroupItemModel_.() -> Unit) =
    MissionGameGroupItemModel_().apply(init).addTo(this)

inline fun EpoxyController.missionRulesItemModel(init: MissionRulesItemModel.() -> Unit) =
    MissionRulesItemModel().apply(init).addTo(this)

/**
 * Model of a view built in code: the row fills the width and wraps its height, and the view
 * comes from buildView, never from a layout resource.
 */
abstract class ProgrammaticMissionModel<V : View> : EpoxyModel<V>(), GeneratedModel<V> {
    abstract fun newView(parent: ViewGroup): V

    /** The attributes that decide whether a bound view must be bound again. */
    abstract fun attributes(): List<Any?>

    override fun buildView(parent: ViewGroup): View = newView(parent).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    // super.addTo puts the model in the controller; addWithDebugValidation then lets Epoxy record
    // its state, which handlePreBind and handlePostBind compare against.
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun handlePreBind(holder: com.airbnb.epoxy.EpoxyViewHolder, view: V, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(view: V, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    // Any request for a layout resource fails, since these models only make their views in code.
    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")

    /** 0: Epoxy gives each model class built in code a view type of its own. */
    override fun getViewType(): Int = 0

    // Returning the total span count makes each row take the whole width of a grid.
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    // The concrete class must match too, so two model types with equal attribute lists never count
    // as equal.
    override fun equals(other: Any?): Boolean =
        other is ProgrammaticMissionModel<*> && other.javaClass == javaClass && super.equals(other) && attributes() == other.attributes()

    // attributes goes into the hash, so models that are equal by attributes also hash alike.
    override fun hashCode(): Int = super.hashCode() * 31 + attributes().hashCode()
}

/** A daily mission row; the listener gets the row's mission when its button is tapped. */
class MissionDailyItemModel_ : ProgrammaticMissionModel<MissionDailyItem>() {
    var benefit: BenefitItem? = null
    var listener: ((BenefitItem) -> Unit)? = null

    override fun newView(parent: ViewGroup) = MissionDailyItem(parent.context)
    /**
     * Only whether a listener is set counts toward equality, so swapping one listener for another
     * does not make the model differ.
     */
    override fun attributes() = listOf(benefit, listener == null)

    override fun id(key: CharSequence?): MissionDailyItemModel_ = apply { super.id(key) }
    /**
     * onMutation comes before the assignment, so a change made after the model was added is
     * reported rather than passing silently.
     */
    fun benefit(benefit: BenefitItem) = apply { onMutation(); this.benefit = benefit }
    fun listener(listener: (BenefitItem) -> Unit) = apply { onMutation(); this.listener = listener }

    override fun bind(view: MissionDailyItem) {
        // A benefit that was never set fails here, at bind time, not when the model is added.
        view.daily = benefit ?: throw IllegalStateException("A value is required for benefit")
        // The callback reads view.daily when the tap happens, so it passes the mission bound to
        // that view at that moment. With no listener, the view gets null.
        view.dailyListener = listener?.let { l -> Callback2 { l(view.daily) } }
        view.a()
    }
}

/** One game of a game mission. */
class MissionGameItemModel_ : ProgrammaticMissionModel<MissionGameItem>() {
    var gameItem: GameItem? = null

    override fun newView(parent: ViewGroup) = MissionGameItem(parent.context)
    override fun attributes() = listOf(gameItem)

    override fun id(key: CharSequence?): MissionGameItemModel_ = apply { super.id(key) }
    fun gameItem(gameItem: GameItem) = apply { onMutation(); this.gameItem = gameItem }

    override fun bind(view: MissionGameItem) {
        // A gameItem that was never set fails at bind time, the same way a missing benefit does.
        view.daily = gameItem ?: throw IllegalStateException("A value is required for gameItem")
        view.a()
    }
}

/** The card of daily missions: a list of MissionDailyItemModel_. */
class MissionDailyGroupItemModel_ : ProgrammaticMissionModel<MissionDailyGroup>() {
    var models: List<EpoxyModel<*>> = emptyList()

    override fun newView(parent: ViewGroup) = MissionDailyGroup(parent.context)
    /**
     * The child model list is part of equality, so a changed list of daily rows makes the card
     * differ and bind again.
     */
    override fun attributes() = listOf(models)

    fun models(models: List<EpoxyModel<*>>) = apply { onMutation(); this.models = models }

    override fun bind(view: MissionDailyGroup) {
        // The child models go to the view unchanged, as the same list the card compares by.
        view.models = models
    }
}

/** A game mission's card: its games, total score and whether every game is done. */
class MissionGameGroupItemModel_ : ProgrammaticMissionModel<MissionGameGroup>() {
    var totalScore = 0
    var completed = false
    var gameGroup: GameGroup? = null
    var games: List<EpoxyModel<*>> = emptyList()
    var listener: ((BenefitItem) -> Unit)? = null

    override fun newView(parent: ViewGroup) = MissionGameGroup(parent.context)
    /**
     * Every field the bind copies counts toward equality, except the listener, which counts only
     * as present or absent.
     */
    override fun attributes() = listOf(totalScore, completed, gameGroup, games, listener == null)

    fun totalScore(totalScore: Int) = apply { onMutation(); this.totalScore = totalScore }
    fun completed(completed: Boolean) = apply { onMutation(); this.completed = completed }
    fun gameGroup(gameGroup: GameGroup) = apply { onMutation(); this.gameGroup = gameGroup }
    fun games(games: List<EpoxyModel<*>>) = apply { onMutation(); this.games = games }
    fun listener(listener: (BenefitItem) -> Unit) = apply { onMutation(); this.listener = listener }

    override fun bind(view: MissionGameGroup) {
        // The group is read into a local once, so the view and the callback both use that same
        // group.
        val group = gameGroup ?: throw IllegalStateException("A value is required for gameGroup")
        view.group = group
        view.total = totalScore
        view.models = games
        // The callback passes the benefitItem of the group bound here, not the row's game items.
        view.playListener = listener?.let { l -> Callback2 { l(group.benefitItem) } }
        view.setAllTaskFinished(completed)
        view.a()
    }
}
