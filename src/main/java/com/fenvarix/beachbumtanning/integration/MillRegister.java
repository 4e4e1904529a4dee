package com.fenvarix.beachbumtanning.integration;

/**
 * BookLogin's sign-up: the Registration form, empty; after signing up the client logs in on BookLogin.
 */
public class MillRegister extends Registration {
}
