package com.landero.calculatorPro;

/**
 * The interstitial counter shared by every screen: each counted click raises it, and a click that
 * finds 5 shows the ad and starts it again.
 */
public class Confiq {
    /**
     * Static, so it is one count per process, kept across screens; tests set it to 0 first.
     */
    public static int addValue = 0;
}
