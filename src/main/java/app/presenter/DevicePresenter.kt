package app.presenter

import contract.DeviceView

/** The guide's background device sign-in: the user is saved, nothing is shown. */
class DevicePresenter : Presenter<DeviceView>() {
    /**
     * The callback does nothing; userObserver still saves the device user.
     */
    fun loginByDevice() = signInDevice {}
}
