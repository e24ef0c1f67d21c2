/*
 * Shows the promotions screen as one sectioned list: an optional category filter row, the
 * promotion rows, an empty-state message and a footer. The presenter pushes a PromotionsState into
 * showPromotions. Sections are added only through addIfDoNotExist, and existing sections are then
 * located by class and given the new data. Row clicks go through a callback object that forwards
 * them to the presenter. Page styling comes from a lazily resolved tab config.
 */
package com.bralevo.unified.promotions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.bralevo.middle.lobby.model.promotions.PromotionItem
import com.bralevo.middle.model.config.lobby.CategoryContentRule
import com.bralevo.middle.model.config.lobby.LobbyCommonStyles
import com.bralevo.middle.model.config.lobby.style.Style
import com.bralevo.middle.promotions.PromotionsState
import com.bralevo.unified.R
import com.bralevo.unified.commons.accessibility.FullAccessibilityFragment
import com.bralevo.unified.commons.localization.I18N
import com.bralevo.unified.footer.FooterCoordinatorLayout
import com.bralevo.unified.footer.FooterWithErrorCoordinatorLayout
import com.bralevo.unified.header.HeaderFragment
import com.bralevo.unified.inappsearch.ErrorSection
import com.bralevo.unified.main.footer.FooterSection
import com.bralevo.unified.main.sorting.FiltersByCategorySection
import com.bralevo.unified.main.sorting.scrollToTopWithStickySection
import com.bralevo.unified.recycler.InvisibleItemLayouter
import com.bralevo.unified.recycler.SectionableRecyclerAdapter
import com.bralevo.unified.recycler.stickyheaders.TopSnappedStickyGridLayoutManager
import com.bralevo.unified.ui.BaseFragment
import com.bralevo.unified.utils.extentions.applyBackground

/**
 * The Fragment for the [PromotionsContract] screen.
 *
 */
class PromotionsFragment : BaseFragment<PromotionsContract.Presenter, PromotionsContract.Navigator>(),
    PromotionsContract.View, FullAccessibilityFragment {

    /**
     * Kotlin requires an explicit override when more than one supertype supplies this member; here
     * the version from FullAccessibilityFragment is chosen.
     */
    override fun getVisibleViewAccessibility() = super<FullAccessibilityFragment>.getVisibleViewAccessibility()

    companion object {
        // This is the outer key; CONFIG_LABEL_NO_PROMOTIONS is looked up inside the style it
        // returns (see showPromotions).
        const val CONFIG_PLACEHOLDER_NO_PROMOTIONS = "placeholder_no_promotions:no_promotions_placeholder"
        const val CONFIG_LABEL_NO_PROMOTIONS = "label:empty_page_explanation_text"
        // This content style is looked up inside the tab config to give the page-level styles.
        @LobbyCommonStyles.ConfigType
        val STYLE_CONFIG_TYPE = "screen_promotions:promotions"
    }

    private lateinit var appBarLayout: AppBarLayout
    private lateinit var promotionsList: RecyclerView
    private lateinit var footerCoordinatorLayout: FooterCoordinatorLayout
    private lateinit var adapter: SectionableRecyclerAdapter

    /**
     * The click handlers dereference the presenter with !!, so a click that arrives while the
     * presenter is null throws.
     */
    private val callback: PromotionsCallback = object : PromotionsCallback {
        override fun onBannerClicked(promotionInfo: PromotionItem) {
            presenter!!.onBannerClicked(promotionInfo)
        }

        override fun onMoreInfoClicked(url: String) {
            presenter!!.onMoreInfoClicked(url)
        }
    }

    /**
     * This is resolved once, on first access, and is null when the tab config is absent; later
     * changes to commonStyles are not seen.
     */
    private val pageConfigs by lazy {
        val tabConfig = middle.lobbyRepository.commonStyles.getConfigStyle("screen_tabs:promotions_and_external")
        tabConfig?.requireContentStyle(STYLE_CONFIG_TYPE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_promotions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appBarLayout = view.findViewById(R.id.main_appbar)
        promotionsList = view.findViewById(R.id.promotions_list)
        // The adapter must exist before clearSections is called below, otherwise the lateinit
        // access throws.
        initList()
        (findViewById(R.id.screen_background) as View?)?.applyBackground(pageConfigs)
        footerCoordinatorLayout = requireViewById(R.id.footer_coordinator_layout) as FooterCoordinatorLayout
        // The footer layout is tied to the app bar here and to the list on the next line.
        footerCoordinatorLayout.setDependency(appBarLayout)
        footerCoordinatorLayout.setDependantChildView(promotionsList)
        (footerCoordinatorLayout as? FooterWithErrorCoordinatorLayout)?.setUseOffset(false)
        adapter.clearSections()
        // This creates a new adapter and layout manager and attaches them, replacing the pair set
        // above.
        initList()
    }

    /**
     * The list uses a one-column grid whose layout manager also takes the adapter, for sticky
     * sections.
     */
    private fun initList() {
        val layouter = InvisibleItemLayouter()
        adapter = SectionableRecyclerAdapter(layouter, null)
        promotionsList.layoutManager = TopSnappedStickyGridLayoutManager(context, 1, adapter)
        promotionsList.adapter = adapter
    }

    override fun scrollUp() {
        appBarLayout.setExpanded(true, true)
        // The list scrolls to the top with the sticky section taken into account, while the app
        // bar expands with animation.
        promotionsList.scrollToTopWithStickySection()
    }

    override val screenName: String get() {
        return "promotions"
    }

    override fun getInvisibleViewAccessibility(): Int {
        return 0
    }

    /**
     * The presenter gets the fragment's lifecycleScope, so work it launches there ends with the
     * fragment's lifecycle.
     */
    override fun createPresenter(savedInstanceState: Bundle?): PromotionsContract.Presenter {
        return PromotionsPresenter(this, navigator, middle, lifecycleScope)
    }

    override fun showPromotions(promotionsState: PromotionsState) {
        addCategories(promotionsState.categories)
        adapter.addIfDoNotExist(PromotionSection(context, promotionsState.promos.toMutableList(), callback))
        val noCategories = promotionsState.categories.isEmpty()
        val noPromotions = promotionsState.promos.isEmpty()
        // Promotions present gives null, so no message. No promotions and no categories gives the
        // screen-level text. No promotions while categories exist gives the no-data text.
        val noPromotionsMessage = if (noPromotions) {
            I18N.get(if (noCategories) "LOBBY_PROMOTIONS_SCREEN_NO_PROMOTIONS_TEXT" else "LOBBY_PROMOTION_NO_DATA")
        } else null
        // This is null if any level is missing: the page config, the placeholder style or the
        // label style.
        val placeholderPageConfig =
            pageConfigs?.getContentStyle(CONFIG_PLACEHOLDER_NO_PROMOTIONS)?.getContentStyle(CONFIG_LABEL_NO_PROMOTIONS)

        adapter.addIfDoNotExist(ErrorSection(context, noPromotionsMessage, placeholderPageConfig))

        // On later calls the sections are already present, so the new data reaches them only
        // through these setData calls.
        val promotionsSection = adapter.findSection(PromotionSection::class)
        promotionsSection?.setData(promotionsState.promos)

        val errorSection = adapter.findSection(ErrorSection::class)
        errorSection?.setData(noPromotionsMessage)
        // The footer is allowed unless a HeaderFragment parent disallows it; if there is no such
        // parent, it is allowed.
        adapter.addIfDoNotExist(FooterSection(context, isAllowedOnScreen = {
            (parentFragment as? HeaderFragment<*, *>)?.isFooterAllowedByConfigs() ?: true
        }))
        // The rise-up layout animation runs only on the first display of this fragment.
        if (isFirstShown) {
            setNotFirstShown()
            promotionsList.layoutAnimation =
                AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_rise_up)
            promotionsList.scheduleLayoutAnimation()
        }
        // Each update ends with the list back at the top.
        scrollUp()
    }

    /**
     * Adds the filter row only when categories exist and every config step resolves; each missing
     * value or a hidden style ends the method quietly.
     */
    private fun addCategories(categories: List<CategoryContentRule>) {
        if (categories.isEmpty()) {
            return
        }
        val categoriesSection = middle.repository.promotionsConfig.categoriesSection ?: return
        val categoriesSectionStyleId = categoriesSection.styleId ?: return
        val categoriesSectionStyle = middle.repository.commonStyles.getConfigStyle(categoriesSectionStyleId)
            ?: return
        if (categoriesSectionStyle.isHidden) {
            return
        }
        // A missing entry gives null and returns. An entry of another type makes the cast throw.
        val categoryStyle = categoriesSectionStyle.content["button:category_button"] as Style? ?: return
        val categoriesSectionItem = FiltersByCategorySection(
            context,
            middle,
            categoriesSectionStyle,
            categoryStyle,
            pageConfigs,
            presenter as FiltersByCategorySection.CategoryClickListener?,
            categories,
            presenter?.scrollContainer
        )
        // Whether the filter row sticks to the top comes from the promotions config.
        adapter.addIfDoNotExist(categoriesSectionItem, categoriesSection.isSticky)
    }
}
