/*
 * Provides a mutable property reference to User.fromRecommendations, so callers holding a receiver
 * as Any can read or set it.
 */
package com.zenneto.data.user

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * The JVM descriptor getFromRecommendations()Z names a getter returning boolean.
 */
object `User$Companion$io_realm_kotlin_fields$9` : MutablePropertyReference1Impl(User::class.java, "fromRecommendations", "getFromRecommendations()Z", 0) {
    override fun get(receiver: Any) = (receiver as User).fromRecommendations

    override fun set(receiver: Any, value : Any) {
        (receiver as User).fromRecommendations = value as Boolean
    }
}
