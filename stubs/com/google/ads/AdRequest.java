// Stand-in for the AdMob SDK (Google's ad service): an ad request; nothing is fetched here.
package com.google.ads;

public class AdRequest {
}
