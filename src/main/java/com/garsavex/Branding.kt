package com.garsavex

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Parcelable
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import java.io.IOException

/**
 * Branding class allows to set specific logo and colors  as
 * well as background or font. This class uses `Builder` pattern.
 */
data class Branding(
    val primary: Int?,
    val secondary: Int?,
    val background: Int?,
    val onBackground: Int?,
    val onBackgroundSecondary: Int?,
    val onBackgroundTertiary: Int?,
    val outline: Int?,
    val error: Int?,
    val success: Int?,
    val buttonRadius: Float?,
    val onPrimary: Int?,
    val onSecondary: Int?,
    @DrawableRes
    val logo: Int?,
    val logoProvider: DrawableProvider?,
    val font: Font?
) {
    /**
     * Every field starts null and build() passes nulls through unchanged, so any value never set
     * stays null in the resulting Branding. Setters overwrite, so the last call wins, and build()
     * can be called repeatedly to get a new Branding from the current values.
     */
    class BrandingBuilder {
        private var primary: Int? = null
        private var secondary: Int? = null
        private var background: Int? = null
        private var onBackground: Int? = null
        private var onBackgroundSecondary: Int? = null
        private var onBackgroundTertiary: Int? = null
        private var onPrimary: Int? = null
        private var onSecondary: Int? = null
        private var outline: Int? = null
        private var success: Int? = null
        private var error: Int? = null
        private var buttonRadius: Float? = null
        private var logo: Int? = null
        private var logoProvider: DrawableProvider? = null
        private var font: Font? = null

        /**
         * Sets the primary color
         * @param primary color int
         */
        fun setPrimary(@ColorInt primary: Int): BrandingBuilder {
            // Any Int is accepted; @ColorInt is only a lint hint. Android color ints are ARGB with
            // alpha in the top byte, so 0xFF2196F3.toInt() is opaque, while 0x2196F3 has alpha 0
            // and is fully transparent.
            this.primary = primary
            return this
        }

        /**
         * Sets the secondary color
         * @param secondary color int
         */
        fun setSecondary(@ColorInt secondary: Int): BrandingBuilder {
            this.secondary = secondary
            return this
        }

        /**
         * Sets the background color of the screen
         * @param background color int
         */
        fun setBackground(@ColorInt background: Int): BrandingBuilder {
            this.background = background
            return this
        }

        /**
         * Sets the primary color used for contents that sit on top of the background
         * @param onBackground color int
         */
        fun setOnBackground(@ColorInt onBackground: Int): BrandingBuilder {
            this.onBackground = onBackground
            return this
        }

        /**
         * Sets the secondary color used for contents that sit on top of the background
         * @param onBackgroundSecondary color int
         */
        fun setOnBackgroundSecondary(@ColorInt onBackgroundSecondary: Int): BrandingBuilder {
            this.onBackgroundSecondary = onBackgroundSecondary
            return this
        }

        /**
         * Sets the tertiary color used for contents that sit on top of the background
         * @param onBackgroundTertiary color int
         */
        fun setOnBackgroundTertiary(@ColorInt onBackgroundTertiary: Int): BrandingBuilder {
            this.onBackgroundTertiary = onBackgroundTertiary
            return this
        }

        /**
         * Sets the color of contents on top of {@link #setPrimary} color
         * @param onPrimary color int
         */
        fun setOnPrimary(@ColorInt onPrimary: Int): BrandingBuilder {
            this.onPrimary = onPrimary
            return this
        }

        /**
         * Sets the color of contents on top of {@link #setSecondary} color
         * @param onSecondary color int
         */
        fun setOnSecondary(@ColorInt onSecondary: Int): BrandingBuilder {
            this.onSecondary = onSecondary
            return this
        }

        /**
         * Sets the outline color.
         * @param outline color int
         */
        fun setOutline(@ColorInt outline: Int): BrandingBuilder {
            this.outline = outline
            return this
        }

        /**
         * Sets the success color.
         * @param success color int
         */
        fun setSuccess(@ColorInt success: Int): BrandingBuilder {
            this.success = success
            return this
        }

        /**
         * Sets the error color.
         * @param error color int
         */
        fun setError(@ColorInt error: Int): BrandingBuilder {
            this.error = error
            return this
        }

        /**
         * Sets button float radius
         * @param buttonRadius button corner radius
         */
        fun setButtonRadius(buttonRadius: Float): BrandingBuilder {
            // The value is stored as given; zero, negative or NaN radii are not rejected here.
            this.buttonRadius = buttonRadius
            return this
        }

        /**
         * Sets the application logo
         * @param logo drawable resource id
         */
        fun setLogo(@DrawableRes logo: Int): BrandingBuilder {
            this.logo = logo
            return this
        }

        /**
         * Sets the application logo provider
         * @param logoProvider logo provider
         */
        fun setLogoProvider(logoProvider: DrawableProvider?): BrandingBuilder {
            // Unlike the other setters this one accepts null, so a provider set earlier can be
            // cleared. Setting it does not clear logo; both can be present in the built Branding.
            this.logoProvider = logoProvider
            return this
        }

        /**
         * Sets the font
         * @param font font
         */
        fun setFont(font: Font): BrandingBuilder {
            this.font = font
            return this
        }

        /**
         * Creates the Branding
         */
        fun build(): Branding {
            // Named arguments are needed because the constructor's parameter order (outline,
            // error, success, buttonRadius, onPrimary…) differs from the builder's field order.
            // Positional arguments would silently swap same-typed colors.
            return Branding(
                primary = primary,
                secondary = secondary,
                background = background,
                onBackground = onBackground,
                onBackgroundSecondary = onBackgroundSecondary,
                onBackgroundTertiary = onBackgroundTertiary,
                outline = outline,
                error = error,
                success = success,
                buttonRadius = buttonRadius,
                onPrimary = onPrimary,
                onSecondary = onSecondary,
                logo = logo,
                logoProvider = logoProvider,
                font = font
            )
        }
    }

    /**
     * Provides drawable for the branding
     */
    interface DrawableProvider : Parcelable {
        /**
         * Loads the image to be used by the SDK.
         *
         * @param context application context
         * @return  Drawable to be used by the SDK
         * @throws IOException if the load fails
         */
        @Throws(IOException::class)
        fun loadImage(context: Context): Drawable
    }
}
