/*
 * Gets the user data to show.
 */
package contract

import com.obvalin.bidaai.mvp.model.UserBean

interface MyView {
    fun showUserInfo(data: UserBean)
}
