/*
 * Wraps User.alreadyCharmed as a mutable property reference that reads and writes it through
 * untyped receivers.
 */
package com.zenneto.data.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

object `User$Companion$io_realm_kotlin_fields$12` : MutablePropertyReference1Impl(User::class.java, "alreadyCharmed", "getAlreadyCharmed()Z", 0) {
    override fun get(receiver: Any) = (receiver as User).alreadyCharmed

    /**
     * A receiver that is not a User, or a non-Boolean value, throws ClassCastException.
     */
    override fun set(receiver: Any, value : Any) {
        (receiver as User).alreadyCharmed = value as Boolean
    }
}
