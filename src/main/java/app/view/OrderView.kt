package app.view

/**
 * The refund form as its presenter sees it.
 */
interface OrderView {
    fun onRefundSuccess()

    /**
     * msg is ready to show, with the failure prefix already included.
     */
    fun onError(msg: String)
}
