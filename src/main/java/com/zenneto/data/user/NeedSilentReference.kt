/*
 * Exposes User.needSilent as a mutable property reference with untyped get and set.
 */
package com.zenneto.data.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

object `User$Companion$io_realm_kotlin_fields$10` : MutablePropertyReference1Impl(User::class.java, "needSilent", "getNeedSilent()Z", 0) {
    override fun get(receiver: Any) = (receiver as User).needSilent

    /**
     * Only a Boolean value is accepted; anything else fails the cast.
     */
    override fun set(receiver: Any, value : Any) {
        (receiver as User).needSilent = value as Boolean
    }
}
