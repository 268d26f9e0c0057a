/*
 * Value pair that holds a Locale together with an integer index.
 */
package io.nordario.app.infrastructure.di

import java.util.Locale

data class IndexLocale(val index: Int, val locale: Locale)
