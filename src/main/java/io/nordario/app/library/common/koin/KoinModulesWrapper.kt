package io.nordario.app.library.common.koin

import org.koin.core.module.Module

/**
 * A module list with a flag that its loader sets once the list is loaded, so it is loaded only
 * once.
 */
class KoinModulesWrapper(val modules: List<Module>) {
    var isLoaded: Boolean = false
}
