/*
 * Each URL is the configured base URL plus "agreement/" and a page name, and the base URL is read
 * again on every call.
 */
package app.device

import com.obvalin.bidaai.MintsApplication

/**
 * The agreement pages on the app's server.
 */
object AgreementUrls {
    private fun page(name: String) =
        (MintsApplication.getAppContext() as MintsApplication).appConfig.baseUrl + "agreement/" + name

    fun userAgreementUrl() = page("user")

    fun privacyPolicyUrl() = page("privacy")

    fun membershipUrl() = page("member")
}
