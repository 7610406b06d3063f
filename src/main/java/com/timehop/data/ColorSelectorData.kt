package com.timehop.data

import android.os.Parcel
import android.os.Parcelable

/**
 * The choices offered by a color selector: a default option, a premium image option and the fixed set of colors.
 */
sealed interface ColorSelectorData : Parcelable {
    /** @constructor The integer representation of the color in hex */
    enum class Color(val colorHex: Int) : ColorSelectorData {
        /**
         * These literals exceed Int.MAX_VALUE and so are Long; toInt keeps the ARGB bits, giving a
         * negative Int with full alpha.
         */
        ColorMocha(colorHex = 0xFF37342F.toInt()),
        ColorPearl(colorHex = 0xFFF5F0ED.toInt()),
        ColorSalmon(colorHex = 0xFFFDAF99.toInt()),
        ColorMelon(colorHex = 0xFFFC5F34.toInt()),
        ColorPremium(colorHex = 0xFFD86FA3.toInt()),
        ColorGrape(colorHex = 0xFF9A3368.toInt()),
        ColorSky600(colorHex = 0xFF0076AF.toInt()),
        ColorSky300(colorHex = 0xFF14B6EF.toInt()),
        ColorTeal300(colorHex = 0xFF83D7DA.toInt()),
        ColorYoda300(colorHex = 0xFFD5DB44.toInt()),
        ColorDaisy(colorHex = 0xFFFDE793.toInt()),
        ColorRubberDuck300(colorHex = 0xFFFBCF27.toInt()),
        ;

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Only the entry name is written, and createFromParcel maps it back with valueOf, so
            // renaming an entry breaks reading parcels written under the old name.
            dest.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<Color> {
            /**
             * Throws if the string is null or matches no entry.
             */
            override fun createFromParcel(parcel: Parcel): Color = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<Color?> = arrayOfNulls(size)
        }
    }

    data object DefaultOption : ColorSelectorData {
        override fun toString(): String = "Default"

        // An object carries no state: nothing is written, and reading gives the one instance back.
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = Unit

        @JvmField
        val CREATOR = object : Parcelable.Creator<DefaultOption> {
            override fun createFromParcel(parcel: Parcel) = DefaultOption

            override fun newArray(size: Int): Array<DefaultOption?> = arrayOfNulls(size)
        }
    }

    data object PremiumImageOption : ColorSelectorData {
        override fun toString(): String = "PremiumImage"

        // An object carries no state: nothing is written, and reading gives the one instance back.
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = Unit

        @JvmField
        val CREATOR = object : Parcelable.Creator<PremiumImageOption> {
            override fun createFromParcel(parcel: Parcel) = PremiumImageOption

            override fun newArray(size: Int): Array<PremiumImageOption?> = arrayOfNulls(size)
        }
    }

    /**
     * Contextual companion object that defines the collection of all [ColorSelectorData] options.
     */
    companion object {
        /** The collection of entries */
        val options = setOf(DefaultOption, PremiumImageOption, *Color.entries.toTypedArray())
    }
}
