/* Stand-in for the AdMob ads SDK (com.google.ads): no ad is fetched. */
package com.google.ads;

public interface Ad {
}
