/*
 * Lets an implementer be handed a model of type T through setModel.
 */
package com.quaranix.csce.core.architecture.presenter

interface IModel<T> {
    fun setModel(model: T)
}
