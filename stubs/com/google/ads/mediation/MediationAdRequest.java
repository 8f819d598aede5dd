/* Stand-in for the AdMob ads SDK's mediation types (com.google.ads.mediation): a type only, the stand-in does no mediation. */
package com.google.ads.mediation;

public class MediationAdRequest {
}
