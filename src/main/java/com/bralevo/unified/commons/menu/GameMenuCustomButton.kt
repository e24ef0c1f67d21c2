/*
 * Builds one custom game-menu button from a JSON model. The init block sets the language (null
 * becomes "en") and calls parseButton, which fills the id, the per-language captions, the
 * per-state image URLs and the set of modes. A JSONException is only logged, so any fields parsed
 * before the failure keep their values. The getters then work out captions, image names and
 * visibility from those collections.
 */
package com.bralevo.unified.commons.menu

import com.bralevo.unified.commons.model.filter.Visibility
import com.bralevo.unified.utils.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class GameMenuCustomButton(
    language: String?,
    gameCode: String,
    pathToResources: String,
    model: JSONObject
) {

    var id: String? = null
        private set
    val captions: MutableMap<String, String> = HashMap()
    private val images: MutableMap<String, String> = HashMap()
    private val modes: MutableSet<String> = HashSet()
    private var language = "en"

    /**
     * Falls back to the "en" caption when the current language has none, and is null when neither
     * exists.
     */
    val caption: String?
        get() = captions[language] ?: captions["en"]

    fun getCaptionForLanguage(languageCode: String?): String? {
        return captions[languageCode] ?: captions["en"]
    }

    val defaultImage: String?
        get() = images[ButtonState.ENABLED.stateName]

    /**
     * A null id gives "user_button_null" through the string template.
     */
    val idForMessengerAction: String
        get() = "user_button_$id"

    /**
     * Uses the state's image, else the enabled image, else an empty string. It keeps only the text
     * after the last slash and deletes every ".png" and ".jpg", so "img/btn/help.png" becomes
     * "help".
     */
    fun getImageForState(state: ButtonState): String {
        val imageUrl = images[state.stateName] ?: defaultImage ?: ""
        var imageName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1, imageUrl.length)
        imageName = imageName.replace(".png", "").replace(".jpg", "")
        return imageName
    }

    /**
     * REAL and FUN together give all, REAL alone gives loggedIn, and any other set, including an
     * empty one, gives loggedOut.
     */
    val visibility: Visibility
        get() = if (modes.contains("REAL") && modes.contains("FUN")) {
            Visibility.all
        } else if (modes.contains("REAL")) {
            Visibility.loggedIn
        } else {
            Visibility.loggedOut
        }

    init {
        this.language = language ?: "en"
        try {
            parseButton(gameCode, pathToResources, model)
        } catch (je: JSONException) {
            Logger.w(TAG, "Failed to parse custom game menu button")
        }
    }

    @Throws(JSONException::class)
    fun parseButton(gameCode: String, pathToResources: String, model: JSONObject) {
        if (model.has(ID)) {
            id = model.getString(ID)
        }
        if (model.has(CAPTIONS)) {
            val captionsJson = model.getJSONObject(CAPTIONS)
            val keys = captionsJson.keys()
            while (keys.hasNext()) {
                val lang = keys.next() as String
                captions[lang] = captionsJson.getString(lang)
            }
        }
        if (model.has(IMAGES)) {
            val imagesJson = model.getJSONObject(IMAGES)
            val keys = imagesJson.keys()
            while (keys.hasNext()) {
                val state = keys.next() as String
                var imageURL: String? = imagesJson.getString(state)
                // Removes "../<gameCode>/resources" and prepends pathToResources. With gameCode
                // "g1" and pathToResources "res", "../g1/resources/a.png" becomes "res/a.png".
                imageURL = imageURL!!.replace("../$gameCode/resources", "")
                imageURL = pathToResources + imageURL
                images[state] = imageURL
            }
        }
        if (model.has(AVAILABLE_IN_MODE)) {
            val availableInModeJson = model.getJSONArray(AVAILABLE_IN_MODE)
            for (i in 0 until availableInModeJson.length()) {
                modes.add(availableInModeJson.getString(i))
            }
        }
    }

    enum class ButtonState(val stateName: String) {
        ENABLED("enabled"), PRESSED("pressed"), DISABLED("disabled")
    }

    companion object {
        const val ID = "id"
        const val CAPTIONS = "captions"
        const val IMAGES = "images"
        const val AVAILABLE_IN_MODE = "availableInMode"
        @JvmField
        val TAG: String = "GameMenuCustomButton"
    }
}
