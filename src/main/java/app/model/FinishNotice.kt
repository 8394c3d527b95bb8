/*
 * Carries a delay in milliseconds, a message, a closeable flag and untyped ids, and is compared by
 * identity.
 */
package app.model

class FinishNotice(val delayMillis: Long, val message:String, val closeable:Boolean, val finishIds:List<*>)
