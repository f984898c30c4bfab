package click

/**
 * Drops a second click on the same view within 500 ms.
 */
object ClickFilter {
    private var lastId: Int? = null
    private var lastTime = 0L

    fun isFastClick(id: Int?): Boolean {
        val now = System.currentTimeMillis()
        // For example, clicks at 0 and 400 ms on one id drop the second, while 0 and 600 ms pass.
        // A dropped click also resets the time, and a different id always passes.
        val fast = id == lastId && now - lastTime < 500
        lastId = id
        lastTime = now
        return fast
    }
}
