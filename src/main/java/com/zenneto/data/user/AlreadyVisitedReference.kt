/*
 * Gives get and set access to User.alreadyVisited through a mutable property reference taking
 * receivers as Any.
 */
package com.zenneto.data.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

object `User$Companion$io_realm_kotlin_fields$11` : MutablePropertyReference1Impl(User::class.java, "alreadyVisited", "getAlreadyVisited()Z", 0) {
    override fun get(receiver: Any) = (receiver as User).alreadyVisited

    /**
     * Both casts throw ClassCastException when the receiver or value has the wrong type.
     */
    override fun set(receiver: Any, value : Any) {
        (receiver as User).alreadyVisited = value as Boolean
    }
}
