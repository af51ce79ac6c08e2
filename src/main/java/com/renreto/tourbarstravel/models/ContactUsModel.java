package com.renreto.tourbarstravel.models;

public class ContactUsModel {
    public String subject;
    public String name;
    public String email;
    public String message;
}
