/*
 * Wraps the default EventBus behind one process-wide instance and records which event classes each
 * subscriber registered through it. register puts the subscriber on the bus once and appends the
 * class; unregister acts only on recorded subscribers.
 */
package app.eventbus

import org.greenrobot.eventbus.EventBus

class EventBusHelper {
    companion object {
        /**
         * Volatile together with the double check lets threads see a fully built instance without
         * locking once it exists.
         */
        @Volatile
        private var instance: EventBusHelper? = null

        fun getInstance(): EventBusHelper {
            if (instance == null) {
                synchronized(EventBusHelper::class.java) {
                    if (instance == null) {
                        instance = EventBusHelper()
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Keyed by subscriber object; registering the same class twice stores it twice.
     */
    private val subscriberEvents = hashMapOf<Any, MutableList<Class<*>>>()

    fun post(event: Any?) {
        EventBus.getDefault().post(event)
    }

    @Synchronized
    fun isRegistered(subscriber: Any): Boolean {
        return EventBus.getDefault().isRegistered(subscriber) || subscriberEvents.containsKey(subscriber)
    }

    @Synchronized
    fun register(subscriber: Any, eventClass: Class<*>) {
        // A subscriber already on the bus only has the further event class recorded.
        if (!EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().register(subscriber)
        subscriberEvents.getOrPut(subscriber) { mutableListOf() }.add(eventClass)
    }

    @Synchronized
    fun unregister(subscriber: Any) {
        // A subscriber put on the bus directly, not through register, is left registered.
        if (subscriberEvents.containsKey(subscriber)) {
            EventBus.getDefault().unregister(subscriber)
            subscriberEvents.remove(subscriber)
        }
    }
}
