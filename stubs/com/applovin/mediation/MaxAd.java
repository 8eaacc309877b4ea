// Stand-in for the AppLovin MAX ad SDK (ads are not rebuilt here): it serves no ad.
package com.applovin.mediation;

public interface MaxAd {
}
