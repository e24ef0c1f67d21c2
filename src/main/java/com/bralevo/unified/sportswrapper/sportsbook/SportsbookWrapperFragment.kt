/*
 * A header-based fragment that hosts a web sportsbook page whose raw URL travels in the fragment
 * arguments. The `Builder` writes that URL into the bundle, and `createPresenter` reads it back
 * and hands it to the presenter with the shared middle layer and navigator. The fragment should be
 * built through `create` or `withUrl`, because the presenter needs that argument.
 */
package com.bralevo.unified.sportswrapper.sportsbook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.bralevo.unified.R
import com.bralevo.unified.commons.menu.ActionType
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.sportswrapper.BaseSportsWrapperFragment
import com.bralevo.unified.sportswrapper.SportsReady

class SportsbookWrapperFragment: BaseSportsWrapperFragment(){

    companion object {
        const val RAW_URL = "rawUrl"
        /**
         * This is a shortcut for the builder with only the URL set.
         */
        fun create(url: String) = Builder().withUrl(url).build()
    }


    class Builder : HeaderFragment.Builder<SportsbookWrapperFragment>() {
        var rawUrl: String? = null

        override fun setupArgs(args: Bundle) {
            super.setupArgs(args)
            // A null `rawUrl` is still stored, but `createPresenter` then throws on `!!`.
            args.putString(RAW_URL, rawUrl)
        }

        fun withUrl(rawUrl:String?):Builder{
            this.rawUrl = rawUrl
            return this
        }

        override fun createFragment(): SportsbookWrapperFragment =
            SportsbookWrapperFragment()
    }

    override fun isSportsReady(sportsReady: SportsReady): Boolean {
        // Both the portal flag and the sportsbook flag must be set before the page counts as
        // ready.
        return sportsReady.portalReady && sportsReady.sportsbookReady
    }

    /**
     * This throws if the arguments lack a non-null `RAW_URL` string.
     */
    override fun createPresenter(savedInstanceState: Bundle?): SportsbookWrapperPresenter = SportsbookWrapperPresenter(
        requireArguments().getString(RAW_URL)!!,
        middle,
        this,
        navigator,
        lifecycleScope
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_sportsbook_wrapper, container, false)

    override val action: ActionType
        get() = ActionType.OpenWebSportsWrapper
}
