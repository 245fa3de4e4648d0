// Stand-in for the store's billing client, which is not served here and is not rebuilt: only the
// two members the purchase screen calls, under the names it calls them by. It is always ready and
// every purchase ends unpaid; only a test's own call to answerPaidForTesting makes one succeed.
package com.anjlab.android.iab.v3;

import android.app.Activity;

public class BillingProcessor {
    /** The error code an unpaid purchase reports. */
    public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

    private static boolean answerPaid = false;
    private final IBillingHandler handler;

    /**
     * Unlike the library, takes no context or license key, only the handler.
     */
    public BillingProcessor(IBillingHandler handler) {
        this.handler = handler;
    }

    /** For tests only: makes the purchases that follow succeed or end unpaid. */
    public static void answerPaidForTesting(boolean paid) {
        answerPaid = paid;
    }

    /** Whether the client is ready to sell. */
    public boolean y() {
        return true;
    }

    /** Buys productId and reports the result to the handler. */
    public boolean L0(Activity activity, String productId) {
        if (answerPaid) {
            handler.onProductPurchased(productId);
        } else {
            handler.onBillingError(BILLING_RESPONSE_RESULT_USER_CANCELED);
        }
        return true;
    }

    public interface IBillingHandler {
        void onProductPurchased(String productId);

        void onBillingError(int errorCode);
    }
}
