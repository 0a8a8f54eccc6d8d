/*
 * Implements v3.b_2 for PageApp's MobileAds.a call, with an empty a().
 */
package com.gb.statussave;

public final class AdInitListener implements v3.b_2 {

    @Override
    public final void a() {
    }
}
