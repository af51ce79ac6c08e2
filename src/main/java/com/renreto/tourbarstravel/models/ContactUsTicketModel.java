package com.renreto.tourbarstravel.models;

public class ContactUsTicketModel {
    public int ticketNumber;
}
