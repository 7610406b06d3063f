package com.timehop.data.response;

/**
 * The older API's reply to deleting an account: its meta block and the exit survey's address
 * ({@code present_url}), which may be absent.
 */
public class DeleteAccountResponse extends TimehopResponse {
  private String presentUrl;

  public String getPresentUrl() {
    return presentUrl;
  }
}
