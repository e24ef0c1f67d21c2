/*
 * Shows the player's balances in a dialog fragment whose MiddleLayer is injected by Dagger.
 * onViewCreated sets up the list, the labels and the buttons, then draws the balances once. After
 * that it redraws them on each emission of the balance manager's state flow. That flow is
 * collected in the view's lifecycle scope, so collection stops with the view. Opening a page first
 * dismisses the popup.
 */
package com.bralevo.unified.dialogs.balancepopup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bralevo.middle.MiddleLayer
import com.bralevo.unified.commons.UrlType
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.commons.webkit.ExternalPageParams
import com.bralevo.unified.databinding.BalancePopupBinding
import com.bralevo.unified.utils.Logger
import dagger.android.support.DaggerDialogFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The header's balance popup: the total balance, then each balance of the player in the order of
 * the balances config, kept up to date while shown; its buttons open the balances and the bonuses
 * pages.
 */
class BalancePopupDialog : DaggerDialogFragment() {

    @Inject
    lateinit var middle: MiddleLayer

    /**
     * Set in onCreateView and cleared in onDestroyView. showBalances reaches the views through
     * safe calls, so a call without a view changes nothing on screen.
     */
    private var binding: BalancePopupBinding? = null
    /**
     * One adapter per fragment instance, kept across view recreation and attached to each new
     * list.
     */
    private val adapter = BalancesAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = BalancePopupBinding.inflate(inflater, container, false)
        binding = b
        return b.rootView // the layout's top view (b.root is its panel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        // The first balance config that has a popup style gives the popup its look.
        adapter.style = middle.repository.configs.balancesConfigs.balances?.orderedContent
            ?.firstNotNullOfOrNull { it.popUpStyle }
        // An adapter item click opens the same balances page as the balances button.
        adapter.onKriseListener = View.OnClickListener { openPage(UrlType.MY_BALANCE.id) }
        b.rvBalances.layoutManager = LinearLayoutManager(requireContext())
        b.rvBalances.adapter = adapter
        b.headerLabel.text = I18N.get("LOBBY_BALANCE_POPUP_TOTAL")
        b.btnBalances.text = I18N.get("LOBBY_BALANCE_POPUP_BALANCES")
        b.btnBonuses.text = I18N.get("LOBBY_BALANCE_POPUP_BONUSES")
        b.btnBalances.setOnClickListener { openPage(UrlType.MY_BALANCE.id) }
        b.btnBonuses.setOnClickListener { openPage(UrlType.BONUS.id) }
        // A tap on the top view closes the popup.
        b.rootView.setOnClickListener { dismissAllowingStateLoss() }
        // Drawn once right away and again on every flow emission. A flow error is logged and ends
        // the collection.
        showBalances()
        middle.userService.balanceManager.getBalanceStateFlow()
            .onEach { showBalances() }
            .catch { Logger.error(it) }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun showBalances() {
        val balanceManager = middle.userService.balanceManager
        val balances = balanceManager.getSplitBalances()
        // The total is the first balance whose type the manager treats as total. It goes to the
        // header and is left out of the list. With no total, the header is empty and every balance
        // is listed.
        val total = balances.firstOrNull { balanceManager.isTotalBalance(it.balanceType) }
        binding?.headerAmount?.text = total?.formattedValue ?: ""
        // The configured balance keys are passed in their map order alongside the data.
        adapter.setData(balances.filterNot { it == total }, balanceManager.getConfigBalances().keys.toList())
    }

    private fun openPage(urlId: String) {
        // The popup is dismissed before the page is opened.
        dismissAllowingStateLoss()
        middle.lobby.openUrl(requireActivity(), ExternalPageParams(urlId))
    }

    companion object {
        const val TAG = "BalancePopupDialog"

        /**
         * Adds nothing when a fragment is already registered under TAG, so repeated calls do not
         * stack popups.
         */
        fun show(fragmentManager: FragmentManager) {
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                BalancePopupDialog().show(fragmentManager, TAG)
            }
        }
    }
}
