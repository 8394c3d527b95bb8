/*
 * Observes a delegated property in one of two forms. The view-model form publishes the unread
 * count to unReadCountSubject only when the count moves between zero and non-zero. The other form
 * runs a block on any change.
 */
package com.alvozo.app.ui.message

import app.emailbind.DispatchingInvoker
import kotlin.reflect.KProperty

// Index 0 notifies the view model when the count crosses zero; otherwise the block runs on any change.
class UnReadCountObserver<T> private constructor(private val direction: Int, private val receiver: NotificationViewModel?, private val invoker: DispatchingInvoker?,
                                              initialValue: T) : kotlin.properties.ObservableProperty<T>(initialValue) {

    constructor(value: T, block: DispatchingInvoker) : this(1, null, block, value)

    /**
     * The unchecked cast holds only while T is a number type, since afterChange reads the value as
     * Number.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(receiver: NotificationViewModel) : this(0, receiver, null, initialValue = 0 as T)

    public override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        when(direction){
            0->{
                val newCount = (newValue as Number).toInt()
                val oldCount = (oldValue as Number).toInt()
                // A change from 0 to 3 publishes 3, from 3 to 5 publishes nothing, and from 5 to 0
                // publishes 0.
                if ((oldCount > 0 && newCount == 0)
                    || (oldCount == 0 && newCount > 0)
                ) {
                    receiver!!.unReadCountSubject.onNext(newCount)
                }
            }
            else->{
                // Setting an equal value does not run the block.
                if (oldValue != newValue) {
                    invoker!!.invoke()
                }
            }
        }
    }

}
