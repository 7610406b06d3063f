/*
 * A TimehopResponse subtype whose data field holds a Service, which getService returns.
 */
package com.timehop.data.response;

import com.timehop.data.model.Service;

public class ServiceResponse extends TimehopResponse {
  Service data;

  public ServiceResponse() {}

  public Service getService() {
    return data;
  }
}
