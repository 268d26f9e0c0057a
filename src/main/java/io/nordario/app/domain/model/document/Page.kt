/*
 * Base class for one captured page; it resolves its UI resources through a CardDataResource
 * supplied by the subclass's injectResource. That resource is loaded lazily on first access of
 * res, and the default frame and direction values read from it.
 */
package io.nordario.app.domain.model.document

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import io.nordario.app.domain.application.di.ResourceKoinComponent

import java.io.Serializable

/**
 * ページの基本情報
 */
abstract class Page<T : CardDataResource> : Serializable, ResourceKoinComponent {

    /**
     * Defaults to the runtime class name, so each subclass gets its own qualifier unless it
     * overrides this.
     */
    open val qualifierName: String get() = javaClass.name

    val res by lazy { injectResource() }

    abstract fun injectResource(): T

    /**
     * チェック一覧のラベルを返す
     */
    abstract val checkListLabel: List<Int>

    @DrawableRes
    open fun getFrameDrawableRes(isRandomness: Boolean): Int? = res.frameDrawable?.normal

    @DrawableRes
    abstract fun getGuideDrawableRes(isRandomness: Boolean): Int?

    @StringRes
    abstract fun getGuideStringRes(isRandomness: Boolean): Int?

    @get:StringRes
    open val directionStringsRes: Int? get() = res.directionString
}
