/*
 * Wraps User.rating as a mutable property reference, reading and assigning the Rating object
 * through receivers typed Any.
 */
package com.zenneto.data.user

import com.zenneto.data.user.rating.Rating
import kotlin.jvm.internal.MutablePropertyReference1Impl

object `User$Companion$io_realm_kotlin_fields$8` : MutablePropertyReference1Impl(User::class.java, "rating", "getRating()Lcom/zenneto/data/user/rating/Rating;", 0) {
    override fun get(receiver: Any) = (receiver as User).rating

    /**
     * The value must be a Rating instance, matching the descriptor's return type, or the cast
     * throws.
     */
    override fun set(receiver: Any, value : Any) {
        (receiver as User).rating = value as Rating
    }
}
