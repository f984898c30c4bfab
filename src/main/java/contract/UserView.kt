/*
 * Gets the user data to display.
 */
package contract

import com.obvalin.bidaai.mvp.model.UserBean

interface UserView {
    fun showUserInfo(data: UserBean)
}
