package view

/**
 * The SMS and WeChat sign-in screens. BaseActivity already provides the loading and toast members.
 */
interface LoginView {
    fun onLoginSuccess()

    fun showLoading()

    fun dismissLoading()

    fun showToast(msg: String)
}
