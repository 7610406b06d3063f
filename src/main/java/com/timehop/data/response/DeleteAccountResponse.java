package com.timehop.data.response;

/**
 * The older API's reply to deleting an account: only its meta block.
 */
public class DeleteAccountResponse extends TimehopResponse {
}
