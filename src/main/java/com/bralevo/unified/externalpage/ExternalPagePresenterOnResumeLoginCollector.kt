package com.bralevo.unified.externalpage

/**
 * Action collected in [ExternalPagePresenter.onResume]: processes the login for every value
 * that passes the filter.
 */
internal class ExternalPagePresenterOnResumeLoginCollector(
    private val presenter: ExternalPagePresenter
) :
    suspend (Boolean) -> Unit {

    /**
     * The value is ignored, so each emission that arrives triggers processLogin once.
     */
    override suspend fun invoke(value: Boolean) {
        presenter.processLogin()
    }
}
