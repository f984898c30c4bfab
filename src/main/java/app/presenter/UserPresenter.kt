/*
 * Shows user info either from a reload of the stored token or from a device sign-in.
 */
package app.presenter

import contract.UserView

class UserPresenter : Presenter<UserView>() {
    fun loadUserInfo() = reloadUser { view?.showUserInfo(it) }

    fun loginByDevice() = signInDevice { view?.showUserInfo(it) }
}
