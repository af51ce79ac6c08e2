/*
 * Plain holder for password-restore step data; with no constructor, every field starts at its Java
 * default of zero or null.
 */
package com.renreto.tourbarstravel.models;

public class RestorePasswordStep1Model {
    public int userId;
    public double nextStep;
    public String name;
    public String picture;
    public String tokenPassword;
    public String phone;
    public String email;
    public String emailFull;
}
