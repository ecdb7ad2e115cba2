/*
 * Holds a session API reply: a success flag, a numeric code and a message.
 */
package com.nordano.ired.feedback.model;

public class SessionResponse
{
    public boolean success;
    public int code;
    public String message;
}
