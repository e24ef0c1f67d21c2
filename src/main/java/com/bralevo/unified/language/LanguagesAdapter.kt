package com.bralevo.unified.language

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bralevo.middle.language.Language
import com.bralevo.middle.model.config.lobby.style.Style

/**
 * Adapts languages from language list object to UI component.
 * Maintains selected language in state.
 *
 * @property languages list of languages to be displayed as interactive list
 * @param listener to notify when selected language has changed.
 */
class LanguagesAdapter(val itemStyle: Style?, val listener: LanguageSelectedListener?)
        : RecyclerView.Adapter<LanguagesAdapter.ViewHolder>() {

    class ViewHolder(val languageItemView: LanguageItemView) : RecyclerView.ViewHolder(languageItemView)

    interface LanguageSelectedListener {
        fun onLanguageSelected(languageIso: String)
    }

    companion object {
        const val SELECTED_LANG = "selectedLang"
    }

    /**
     * Must be set through setLanguages before the adapter is counted, bound or asked for
     * selectedLanguage.
     */
    lateinit var languages: List<Language>
    /**
     * Defaults to the first row unless restoreState supplies a saved position.
     */
    var selectedLanguagePosition = 0

    override fun getItemCount(): Int = languages.size

    /**
     * Obtains the language at the selected position.
     */
    val selectedLanguage
        get() = languages[selectedLanguagePosition]

    /**
     * Restore selected language position from bundle.
     */
    fun restoreState(bundle: Bundle?) {
        bundle?.let {
            // A null bundle keeps the current position, and a missing key gives 0.
            selectedLanguagePosition = it.getInt(SELECTED_LANG, 0)
        }
    }

    /**
     * Save selected language position.
     */
    fun saveState(bundle: Bundle) {
        bundle.putInt(SELECTED_LANG, selectedLanguagePosition)
    }

    /**
     * Sets langauges for display. Notifies screen of change,
     * and selects a language by default.
     */
    @JvmName("showLanguages") // the languages property has its own setter
    fun setLanguages(languages: List<Language>) {
        this.languages = languages
        notifyDataSetChanged() // new data, redraw UI.
        // The listener hears about the default or restored selection at once, without waiting for
        // a click.
        fireLanguageSelected() // select default lang
    }

    /**
     * Notifies listener of selected language.
     * Does nothing in case language was not selected yet.
     */
    fun fireLanguageSelected() {
        // Skips the callback when the list is empty or a restored position is past its end.
        if (selectedLanguagePosition in languages.indices) {
            listener?.onLanguageSelected(languages[selectedLanguagePosition].isoCode)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.languageItemView.run {
            update(languages[position], position == selectedLanguagePosition)
            setOnClickListener {
                // The position is read when the click happens rather than at bind time, because
                // rows can move after binding. A click while the position is NO_POSITION (-1) is
                // ignored.
                val clickedPosition = holder.adapterPosition
                if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                selectedLanguagePosition = clickedPosition
                // A full refresh redraws both the previously selected row and the newly selected
                // one.
                notifyDataSetChanged() // changed value, redraw UI.
                fireLanguageSelected() // send notification up.
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val languageItemView = LanguageItemView.newInstance(parent.context, parent, itemStyle)
        return ViewHolder(languageItemView)
    }
}
