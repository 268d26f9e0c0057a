/*
 * Appends one module to the shared list, supplying both color changers and a tutorial factory
 * whose single dependency is resolved from the graph.
 */
package io.nordario.core.di

import io.nordario.core.sdk.view.uicolorchanger.changer.ActivityColorChanger
import io.nordario.core.sdk.view.uicolorchanger.changer.ButtonColorChanger
import io.nordario.core.view.tutorial.TutorialFactory
import org.koin.dsl.module

object AllKoinModules {
    val koinModules = commonKoinModules + listOf(
        module {
            factory { ActivityColorChanger }
            factory { ButtonColorChanger }
            factory { TutorialFactory(get()) }
        }
    )
}
