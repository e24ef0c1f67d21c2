package com.bralevo.middle.bingolobby

import android.os.Parcelable
import com.bralevo.unified.commons.localization.I18N
import kotlinx.android.parcel.Parcelize

/** Class used to hold the name of a bingo feature.
 *  Variable name: name of the Feature  that should be displayed to the user
 *  Variable description: localized description of the feature
 *  Features can be translatable
 *
 */
@Parcelize
data class BingoGameFeature(
    var name: String
) : Parcelable {
    /**
     * Looked up once at construction, so reassigning name later refreshes neither this nor
     * imageResource.
     */
    val description: String = I18N.get(descriptionResource)
    /**
     * Example: "Free Spins, Bonus" gives "freespinsbonus".
     */
    val imageResource: String = name.lowercase().replace(",","").replace(" ", "")

    /**
     * Example: "Free Spins" gives "FREE_SPINS_FEATURE_DESCRIPTION".
     */
    val descriptionResource: String
        get() = (name + FEATURE_DESCRIPTION).replace(" ", "_").uppercase()

    companion object {
        const val FEATURE_DESCRIPTION = " feature description"
    }
}
