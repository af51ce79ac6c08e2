/*
 * Plain integer counters for favorites, conversations, requests, visits, and conversation reads
 * and writes.
 */
package com.renreto.tourbarstravel.models;

public class CountersModel {
    public int favCounter;
    public int convCounter;
    public int reqCounter;
    public int visitCounter;
    public int conversationsWrite;
    public int conversationsRead;
}
