/*
 * Decides whether content items that carry an optional filter may be shown, checking login and
 * deposit state, locale language, country, platform, regulation type and a licensee feature flag
 * in that order. The list and single-item methods take one snapshot of the current parameters and
 * judge items against it. The Flow methods re-judge the same items each time the user's login or
 * deposit status changes. An item with no filter always passes.
 */
package com.bralevo.middle.data.content

import com.bralevo.middle.data.Repository
import com.bralevo.middle.data.content.ContentFilter.ItemNotAllowedException
import com.bralevo.middle.data.content.ContentFilter.Predicate
import com.bralevo.middle.userservice.UserService
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.model.UserState
import com.bralevo.unified.commons.model.filter.Filter
import com.bralevo.unified.commons.model.filter.FilteredItem
import com.bralevo.unified.commons.model.filter.Visibility
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class ContentFilterImpl(
    private val userService: UserService,
    private val repository: Repository
) : ContentFilter {

    /**
     * Emits only when isLoggedIn or withDeposit changes, so other UserState updates are dropped.
     * Country and locale are read at emission time, so a change to them alone never triggers a new
     * emission.
     */
    private fun getParameters() = userService.userStateFlow
        .distinctUntilChanged { old, new ->
            old.isLoggedIn == new.isLoggedIn && old.withDeposit == new.withDeposit
        }
        .map { userState ->
            Parameters(
                userState,
                repository.currentCountryCode,
                I18N.get().currentLocale
            )
        }

    private fun currentParameters() = Parameters(
        userService.userState,
        repository.currentCountryCode,
        I18N.get().currentLocale
    )

    private fun <T : FilteredItem> filterItem(item: T, parameters: Parameters): Boolean {
        // A missing filter means no restrictions.
        val filter = item.filter ?: return true

        // The && chain short-circuits, so the reflection-based feature check only runs after every
        // cheaper check has passed.
        return filterByUserState(filter, parameters.userState)
                && filterByLanguage(filter, parameters.language)
                && filterByCountry(filter, parameters.country)
                && filterByPlatform(filter)
                && filterByRegulation(filter)
                && filterByFeature(filter)
    }

    override fun <T : FilteredItem> filterItem(item: T?): T? {
        return if (item == null || !filterItem(item, currentParameters())) null else item
    }

    override fun <T : FilteredItem> filter(item: T): Flow<T> = getParameters()
        .map { parameters ->
            if (!filterItem(item, parameters)) throw ItemNotAllowedException()
            item
        }

    override fun <T : FilteredItem> filterItems(items: Collection<T>): List<T> =
        filterItems(items, object : Predicate<T> {
            // An accept-all predicate, so the outcome depends only on the filter rules, under the
            // default value of useDefaultFilter declared on the interface.
            override fun call(item: T): Boolean = true
        })

    override fun <T : FilteredItem> filterItems(
        items: Collection<T>,
        p: Predicate<T>,
        useDefaultFilter: Boolean
    ): List<T> {
        val filteredItems = mutableListOf<T>()
        // One snapshot for the whole batch keeps every item judged against the same user state,
        // country and locale. Input order is preserved in the result.
        val parameters = currentParameters()
        for (item in items) {
            // The caller's predicate is always evaluated first. With useDefaultFilter false, it
            // alone decides.
            if (p.call(item) && (if (useDefaultFilter) filterItem(item, parameters) else true)) {
                filteredItems.add(item)
            }
        }
        return filteredItems
    }

    override fun <T : FilteredItem> filter(items: Collection<T>): Flow<List<T>> = getParameters()
        .map { parameters ->
            val filteredItems = mutableListOf<T>()
            for (item in items) {
                if (filterItem(item, parameters)) {
                    filteredItems.add(item)
                }
            }
            filteredItems.toList()
        }

    private fun filterByUserState(filter: Filter, userState: UserState): Boolean {
        val allowedUserState = filter.allowedUserState ?: return true

        // Any other Visibility value is treated as visible to everyone.
        return when (allowedUserState) {
            Visibility.loggedOut -> !userState.isLoggedIn
            Visibility.loggedIn -> userState.isLoggedIn
            Visibility.loggedInWithDeposit -> userState.isLoggedIn && userState.withDeposit
            else -> true
        }
    }

    private fun filterByLanguage(filter: Filter, language: String): Boolean {
        val allowedLanguages = filter.allowedLanguages
        val blockedLanguages = filter.blockedLanguages

        // A non-empty allow list wins, and the block list is then ignored. Matching ignores case,
        // so "EN" matches "en".
        if (!allowedLanguages.isNullOrEmpty()) {
            return allowedLanguages.any { it.equals(language, true) }
        }

        if (!blockedLanguages.isNullOrEmpty()) {
            return !blockedLanguages.any { it.equals(language, true) }
        }

        return true
    }

    private fun filterByCountry(filter: Filter, country: String?): Boolean {
        // With no known country, the item passes whatever the country lists say.
        if (country.isNullOrEmpty()) return true

        val allowedCountries = filter.allowedCountries
        val blockedCountries = filter.blockedCountries

        if (!allowedCountries.isNullOrEmpty()) {
            return allowedCountries.any { it.equals(country, true) }
        }

        if (!blockedCountries.isNullOrEmpty()) {
            return !blockedCountries.any { it.equals(country, true) }
        }

        return true
    }

    private fun filterByPlatform(filter: Filter): Boolean {
        val blockedPlatforms = filter.blockedPlatforms
        val allowedPlatforms = filter.allowedPlatforms

        // Unlike language and country, the block list is checked first here, and a non-empty one
        // makes the allow list irrelevant. The platform is always compared against "android".
        if (!blockedPlatforms.isNullOrEmpty()) {
            return !blockedPlatforms.any { it.equals("android", true) }
        }

        if (!allowedPlatforms.isNullOrEmpty()) {
            return allowedPlatforms.any { it.equals("android", true) }
        }

        return true
    }

    private fun filterByRegulation(filter: Filter): Boolean {
        val blockedRegulations = filter.blockedRegulations
        val allowedRegulations = filter.allowedRegulations

        if (!blockedRegulations.isNullOrEmpty()) {
            return !blockedRegulations.any { it.equals(repository.regulationConfig.type, true) }
        }

        // Items pass when neither regulation list has entries.
        return if (!allowedRegulations.isNullOrEmpty()) {
            allowedRegulations.any { it.equals(repository.regulationConfig.type, true) }
        } else {
            true
        }
    }

    private fun filterByFeature(filter: Filter): Boolean {
        val requiredFeatures = filter.requiredFeatures

        if (!requiredFeatures.isNullOrEmpty()) {
            // Turns the snake_case feature name into a boolean "is..." getter on the licensee settings
            var variableName: String = requiredFeatures.first()
            // Each pass merges the last underscore with the following letter, uppercasing it. For
            // example, "live_casino_games" becomes "live_casinoGames", then "liveCasinoGames",
            // giving the getter "isLiveCasinoGames". An underscore at index 0 stops the loop,
            // because the loop requires a position greater than zero.
            while (variableName.lastIndexOf("_") > 0) {
                val underscoreIndex = variableName.lastIndexOf("_")
                val charToUpperCaseIndex = underscoreIndex + 1
                val charToUpperCase = variableName[charToUpperCaseIndex]
                variableName = variableName.replaceRange(
                    underscoreIndex..charToUpperCaseIndex,
                    charToUpperCase.uppercaseChar().toString()
                )
            }
            val getterName = "is".plus(variableName.first().uppercaseChar()).plus(variableName.substring(1))
            // getMethod looks only for a public no-argument method. If no method has this name, it
            // throws NoSuchMethodException, and the result is cast to Boolean.
            val getter = repository.licenseeSettings::class.java.getMethod(getterName)
            return getter.invoke(repository.licenseeSettings) as Boolean
        }

        return true
    }

    /**
     * Holds the inputs for one evaluation, so that a batch or a single emission is judged
     * consistently.
     */
    class Parameters(
        val userState: UserState,
        val country: String?,
        val language: String
    )
}
