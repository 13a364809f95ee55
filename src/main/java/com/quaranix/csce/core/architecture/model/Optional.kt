package com.quaranix.csce.core.architecture.model

/**
 * Container object which may or may not contain a non-null value.
 */
sealed class Optional<out T>  {

    data class Value<out T>(val value: T) : Optional<T>()

    object Empty : Optional<Nothing>()

    companion object {
        /**
         * null becomes Empty; any other element is wrapped in Value.
         */
        fun <M> from(element: M?): Optional<M> {
            return when(element) {
                null -> Empty
                else -> Value(element)
            }
        }
    }
}
