// Stand-in for the app store's billing (not available here). Every purchase answers unpaid (false).
// paidForTests exists only so that TEST CODE can make it answer paid; no app code, setting or start
// path may set it.
package billing

import android.util.Log

object BillingClientStandIn {
    /** Set by test code only. */
    @JvmField
    var paidForTests = false

    fun purchase(itemId: String, callback: (Boolean) -> Unit) {
        Log.i("Billing", "purchase $itemId -> paid=$paidForTests")
        callback(paidForTests)
    }
}
