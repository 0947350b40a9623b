// Stand-in for Google Play Billing's SkuDetails.
package com.android.billingclient.api;

/**
 * Empty, unlike the library's class with price and SKU getters.
 */
public class SkuDetails {
}
