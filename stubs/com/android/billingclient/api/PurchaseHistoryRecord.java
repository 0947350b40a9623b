// Stand-in for Google Play Billing's PurchaseHistoryRecord.
package com.android.billingclient.api;

/**
 * Empty, unlike the library's record with its getters.
 */
public class PurchaseHistoryRecord {
}
