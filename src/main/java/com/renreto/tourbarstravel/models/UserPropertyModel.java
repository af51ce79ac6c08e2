/*
 * Holds one titled profile property as both a plain value and an attributed variant.
 */
package com.renreto.tourbarstravel.models;

public class UserPropertyModel {
    public String title;
    public String value;
    public String valueAttributed;
}
