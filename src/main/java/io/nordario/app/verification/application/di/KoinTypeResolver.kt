/*
 * Converts a Java Class into its Kotlin KClass through the kotlin extension property and returns
 * that directly.
 */
package io.nordario.app.verification.application.di

import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object KoinTypeResolver {
    fun toKClass(scope: Scope, receiverName: String, holder: ParametersHolder, fieldName: String, type: Class<*>): KClass<*> {
        return type.kotlin
    }
}
