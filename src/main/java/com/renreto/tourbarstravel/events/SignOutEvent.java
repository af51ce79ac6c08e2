/*
 * Has no fields or declared constructor, so it is identified only by its class.
 */
package com.renreto.tourbarstravel.events;

public class SignOutEvent {
}
