/*
 * Wraps a Koin factory in a KoinDefinition for the given module. It then returns the supplied Java
 * class converted to a KClass and cast to the factory's type parameter T.
 */
package io.nordario.app.domain.application.di.resources.internal

import org.koin.core.definition.KoinDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import kotlin.reflect.KClass

/** KoinDefinition を生成し、指定クラスの KClass を返す補助クラス */
abstract class KoinDefinitionHelper {
    companion object {
        @JvmStatic
        fun <T : Any> defineAndGetKClass(
            module: Module,
            factory: FactoryInstanceFactory<T>,
            c: Class<*>
        ): KClass<T> {
            KoinDefinition(module , factory)
            return c.kotlin as KClass<T>
        }
    }
}
