/*
 * Reloads the stored user's info and passes the saved user to the attached view.
 */
package app.presenter

import contract.MyView

class MyPresenter : Presenter<MyView>() {
    fun loadUserInfo() = reloadUser { view?.showUserInfo(it) }
}
