package jclient;

/**
 * The user's preferences of the session (ClientApp.getPreferences()), handed to the parts that
 * read them when they show something for the user.
 */
public class ClientPreferences {
}
