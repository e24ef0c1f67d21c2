package com.bralevo.unified.navigation.backstack

import android.os.Bundle

import androidx.fragment.app.FragmentManager

import com.bralevo.unified.login.BaseLoginFragment
import com.bralevo.unified.sportswrapper.kambi.KambiSportsWrapperFragment
import com.bralevo.unified.ui.BaseFragment
import com.bralevo.unified.utils.Logger
import com.bralevo.unified.utils.extentions.filteredFragments
import com.bralevo.unified.utils.extentions.isKambiSportsWrapperInBackStack
import com.bralevo.unified.utils.extentions.isMainScreenInBackStack

/**
 * Provides default strategy for how to manage back stack
 */
open class BottomBackStackManagerStrategy(private val supportFragmentManager: FragmentManager) : IBackStackManagerStrategy {

    /**
     * One entry must remain. A tab is saved only when at least this many entries exist, and
     * removeUnwantedFragments stops popping at this count.
     */
    override val minimalBackStackEntryCount: Int = 1

    val savedBackStackList = arrayListOf<String>()  // list where we save all paused back stacks

    /**
     * Manages the back stack when switching between tabs and forward.
     */
    open fun switchBackStack(backStackToHide: String,
                             backStackToShow: String) : Boolean {
        var isAdded = false      // result, are we add new back stack to manage

        // Stop retaining instances of the current fragments
        supportFragmentManager.filteredFragments.forEach { it.setRetainInstance(false) }

        // Check if we pause fragment for current Tab
        if (doesNotContainBackStackPendingTransaction(backStackToShow)
                && supportFragmentManager.backStackEntryCount >= minimalBackStackEntryCount) {
            Logger.d("Pause backStackToHide: $backStackToHide")
            // Skipped when the hook refuses or the stack is too short. The caller then does not
            // record the name.
            supportFragmentManager.saveBackStack(backStackToHide)     // Pause fragment for current tab
            isAdded = true
        }

        // Restore fragment for selected tab
        Logger.d("Restore backStackToShow: $backStackToShow")
        // Runs even when the hide step was skipped.
        supportFragmentManager.restoreBackStack(backStackToShow)

        return isAdded
    }

    /**
     * Main entry point to switch bottom navigation tabs back stack
     *
     * @param oldBackStackMenuId previous selected tag, which we want to pause
     * @param newBackStackMenu new selected tag, which we want to restore
     *
     * @return whether the restored back stack was removed from the managing list
     */
    fun switchNavigationBackStack(oldBackStackMenuId: String?,
                                  newBackStackMenu: String?): Boolean {

        val newBackStack = findSavedBackStack(newBackStackMenu)
        // A null old tab is saved and recorded under the empty name. Example: switching "A" to "B"
        // saves "A", adds it to the list and restores "B".
        if (switchBackStack(oldBackStackMenuId ?: "", newBackStack)) {
            savedBackStackList.add(oldBackStackMenuId ?: "")
        }

        // True only if the restored name had been saved earlier; it is dropped from the list
        // either way.
        return savedBackStackList.remove(newBackStack)
    }

    /**
     * Find in list with already paused back stack
     *
     * @param backStackToFind tag of proper back stack, which we try to find (manager tabs back stack case)
     *
     * @return found backStack
     */
    open fun findSavedBackStack(backStackToFind: String?): String =
        savedBackStackList.firstOrNull { it == backStackToFind } ?: backStackToFind ?: ""

    /**
     * The base strategy always lets the hidden tab be saved; subclasses narrow this.
     */
    open fun doesNotContainBackStackPendingTransaction(backStackToShow: String?): Boolean {
        return true
    }

    /**
     * Find in back stack current active tag which bottom tab fragment is active at current time
     *
     * @return found tag
     */
    fun findCurrentBottomTabFragmentTag(): String? =
        (supportFragmentManager.filteredFragments.firstOrNull() as? BaseFragment<*, *>)?.tag

    /**
     * Pops from the top until a stop fragment is reached or only the minimal count remains.
     * Otherwise it pops once if the topmost fragment is a login screen.
     */
    fun removeUnwantedFragments() {
        if (supportFragmentManager.isMainScreenInBackStack()) {
            val list = supportFragmentManager.filteredFragments
            val reversedList = list.toMutableList()
            reversedList.reverse()
            // The list is a snapshot, so popping does not disturb iteration. Each return leaves
            // the whole function, not just the lambda.
            reversedList.forEach { fragment ->
                when {
                    // Matched by literal tag; a fragment added under another tag is popped.
                    fragment.tag == "GAME_DETAILS_FRAGMENT_TAG" -> return
                    supportFragmentManager.backStackEntryCount == minimalBackStackEntryCount -> return
                    else -> supportFragmentManager.popBackStackImmediate()
                }
            }
        } else if (supportFragmentManager.isKambiSportsWrapperInBackStack()) {
            val list = supportFragmentManager.filteredFragments
            val reversedList = list.toMutableList()
            reversedList.reverse()
            reversedList.forEach { fragment ->
                when {
                    fragment is KambiSportsWrapperFragment -> return
                    supportFragmentManager.backStackEntryCount == minimalBackStackEntryCount -> return
                    else -> supportFragmentManager.popBackStackImmediate()
                }
            }
        } else {
            val list = supportFragmentManager.filteredFragments
            // False when the last fragment is not a BaseFragment, so nothing is popped.
            if (list.lastOrNull() as? BaseFragment<*, *> is BaseLoginFragment) {
                supportFragmentManager.popBackStackImmediate()
            }
        }
    }

    override fun saveState(outState: Bundle) {
        // Keeps the saved tab names across state restoration so later switches still find them.
        outState.putStringArrayList(SAVED_BACK_STACK, savedBackStackList)
    }

    override fun restoreState(savedState: Bundle) {
        // A missing key yields an empty list. addAll appends, so restoring twice duplicates names.
        val backStackList = savedState.getStringArrayList(SAVED_BACK_STACK) ?: arrayListOf()
        savedBackStackList.addAll(backStackList)
    }

    companion object {
        const val SAVED_BACK_STACK = "Saved back stack"
    }
}
