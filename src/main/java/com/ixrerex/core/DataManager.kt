package com.ixrerex.core

import com.ixrerex.core.model.StaticModel

/** The session's models, one per class; a model with a no-argument constructor is made on first use. */
class DataManager {
    private val models = mutableMapOf<Class<*>, StaticModel>()

    @Synchronized
    fun put(model: StaticModel) {
        models[model.javaClass] = model
    }

    @Synchronized
    fun <T : StaticModel> get(type: Class<T>): T =
        type.cast(models.getOrPut(type) { type.getDeclaredConstructor().newInstance() })
}
