/*
 * Creates one StorageClient from the application context on the first getClient call and returns
 * that same instance on later calls.
 */
package com.obvalin.bidaai.utils

import storage.StorageClient
import com.obvalin.bidaai.MintsApplication

/**
 * StorageClient 单例 holder。
 * 作用：在应用多次调用时复用已创建的 client
 */
object ClientHolder {
    private var client: StorageClient? = null

    fun getClient(): StorageClient {
        if (client == null) {
            client = StorageClient(MintsApplication.getAppContext())
        }
        return client!!
    }
}
