/*
 * Two counters, rateUsTapped and rateUsRemindLater, both starting at zero.
 */
package com.renreto.tourbarstravel.models.firebase;

public class FirStatisticModel {

    public int rateUsTapped = 0;
    public int rateUsRemindLater = 0;
}
