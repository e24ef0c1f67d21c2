package com.bralevo.unified.moreapp

import com.bralevo.middle.model.AppInfo
import com.bralevo.unified.common.ICommonNavigator
import com.bralevo.unified.header.HeaderContract
import com.bralevo.unified.ui.IView

/**
 * The other apps of the operator, each to open, download or install.
 */
interface MoreAppsContract {

    interface Presenter : HeaderContract.Presenter, MoreAppsSection.OnItemClickListener {
        fun loadApps()
    }

    interface View : IView {
        fun showApps(apps: List<AppInfo>)
    }

    interface Navigator : ICommonNavigator
}
