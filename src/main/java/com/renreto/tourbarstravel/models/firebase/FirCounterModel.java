/*
 * Holds per-account counters for conversations, requests, visits and favorites, plus a key.
 */
package com.renreto.tourbarstravel.models.firebase;

public class FirCounterModel {

    public String idKey;
    public int convCounter = 0;
    public int conversationsRead;
    public int conversationsWrite;
    public int reqCounter = 0;
    public int visitCounter = 0;
    public int favCounter = 0;
}
