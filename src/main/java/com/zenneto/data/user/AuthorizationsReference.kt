package com.zenneto.data.user

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

// Lets the element type of the target property be inferred for the raw list cast.
@Suppress("UNCHECKED_CAST")
private fun <T> castList(value: RealmList<*>): T = value as T

object `User$Companion$io_realm_kotlin_fields$7` : MutablePropertyReference1Impl(User::class.java, "authorizations", "getAuthorizations()Lio/realm/kotlin/types/RealmList;", 0) {
    override fun get(receiver: Any) = (receiver as User).authorizations

    /**
     * Only the RealmList itself is checked here. A list of the wrong element type is assigned
     * without any check.
     */
    override fun set(receiver: Any, value : Any) {
        (receiver as User).authorizations = castList(value as RealmList<*>)
    }
}
