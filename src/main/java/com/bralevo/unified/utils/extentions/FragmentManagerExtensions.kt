/*
 * Extension helpers on FragmentManager that check which fragment types are attached. Each one
 * filters the fragments list, which holds the fragments currently added to this manager rather
 * than back-stack records, and child managers are not searched.
 */
package com.bralevo.unified.utils.extentions

import androidx.fragment.app.FragmentManager

import com.bralevo.unified.main.MainScreenFragment
import com.bralevo.unified.main.withtabs.MainScreenWithTabsFragment
import com.bralevo.unified.sportswrapper.BaseSportsWrapperFragment
import com.bralevo.unified.sportswrapper.kambi.KambiSportsWrapperFragment
import com.bralevo.unified.ui.BaseFragment

/**
 * Subclasses also match, and other fragments are dropped.
 */
val FragmentManager.filteredFragments: List<BaseFragment<*, *>>
    get() = fragments.filterIsInstance<BaseFragment<*, *>>()

fun FragmentManager.isKambiSportsWrapperInBackStack() =
    fragments.filterIsInstance<KambiSportsWrapperFragment>().isNotEmpty()

/**
 * Either main screen variant counts as present.
 */
fun FragmentManager.isMainScreenInBackStack() =
    fragments.filterIsInstance<MainScreenFragment>().isNotEmpty() ||
            fragments.filterIsInstance<MainScreenWithTabsFragment>().isNotEmpty()

fun FragmentManager.isSportsWrapperFragment() =
    fragments.filterIsInstance<BaseSportsWrapperFragment>().isNotEmpty()
