package com.zenneto.helper.shop

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener

/**
 * Listener of a billing flow: the purchases updated by the Play Store, then the consumption (packs,
 * passes, boosts) or the acknowledgement (subscriptions) once the server has credited them.
 */
interface BillingInterface : PurchasesUpdatedListener, ConsumeResponseListener, AcknowledgePurchaseResponseListener
