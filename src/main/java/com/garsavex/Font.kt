/*
 * Holds up to three optional integer resource ids (regular, medium, bold) and lets them travel
 * through an Android Parcel. The constructor is private, so instances come only from FontBuilder
 * or from FontCreator. writeToParcel writes each field as a presence flag followed by its value,
 * and createFromParcel reads them back in the same order; the two must change together. equals and
 * hashCode compare only the three ids.
 */
package com.garsavex

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

class Font private constructor(
    val regular: Int?,
    val medium: Int?,
    val bold: Int?
) : Parcelable {

    /**
     * Builder for [Font]
     */
    class FontBuilder {
        private var regular: Int? = null
        private var medium: Int? = null
        private var bold: Int? = null

        /**
         * Set Regular related item resource id
         */
        fun setRegular(regular: Int?): FontBuilder {
            this.regular = regular
            return this
        }

        /**
         * Set Medium related item resource id
         */
        fun setMedium(medium: Int?): FontBuilder {
            this.medium = medium
            return this
        }

        /**
         * Set Bold related item resource id
         */
        fun setBold(bold: Int?): FontBuilder {
            this.bold = bold
            return this
        }

        /**
         * Creates the font
         */
        fun build(): Font {
            return Font(
                regular = regular,
                medium = medium,
                bold = bold
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact runtime classes means an object of any other class never equals a Font,
        // even when its ids match.
        if (other == null || javaClass != other.javaClass) return false
        val branding = other as Font
        return regular == branding.regular &&
            medium == branding.medium &&
            bold == branding.bold
    }

    override fun hashCode(): Int {
        return Objects.hash(
            regular, medium, bold
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each field is written as 0 for null, or as 1 followed by the value; for example
        // regular=5, medium=null and bold=7 writes 1, 5, 0, 1, 7.
        if (regular == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(regular)
        }
        if (medium == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(medium)
        }
        if (bold == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(bold)
        }
    }

    class FontCreator : Parcelable.Creator<Font> {
        override fun createFromParcel(parcel: Parcel): Font {
            // Named arguments are evaluated in written order, so each flag is read just before its
            // value, in the order writeToParcel wrote them.
            return Font(
                regular = if (parcel.readInt() == 0) null else parcel.readInt(),
                medium = if (parcel.readInt() == 0) null else parcel.readInt(),
                bold = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Font?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Creator for parcelization
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Font> = FontCreator()
    }
}
