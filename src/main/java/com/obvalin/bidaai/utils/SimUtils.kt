package com.obvalin.bidaai.utils

import android.content.Context
import android.os.Build
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager

/**
 * SIM slots read from TelephonyManager. An operator name that cannot be read is "unknown".
 */
object SimUtils {
    private fun telephony(context: Context) = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

    fun hasSim(context: Context, slot: Int): Boolean {
        val tm = telephony(context)
        // Before Android O there is no per-slot state, so only slot 0 can be read and other slots
        // count as absent. A card that is present but not READY also counts as no SIM.
        val state = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) tm.getSimState(slot)
        else if (slot == 0) tm.simState else TelephonyManager.SIM_STATE_ABSENT
        return state == TelephonyManager.SIM_STATE_READY
    }

    /** Needs READ_PHONE_STATE; without it (or without a card in the slot) gives "unknown". */
    fun getOperatorName(context: Context, slot: Int): String {
        return try {
            val sm = context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
            // An empty name, a missing subscription or any exception, such as a missing
            // permission, gives "unknown".
            sm.getActiveSubscriptionInfoForSimSlotIndex(slot)?.carrierName?.toString()
                ?.takeIf { it.isNotEmpty() } ?: "unknown"
        } catch (e: Exception) {
            "unknown"
        }
    }

    /**
     * Returns "" when the name is null.
     */
    fun getNetworkOperatorName(context: Context): String = telephony(context).networkOperatorName ?: ""
}
