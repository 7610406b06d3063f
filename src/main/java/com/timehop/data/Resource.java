package com.timehop.data;

/**
 * Represents a common resource holder data class.  A Resource simply holds the data itself as well
 * as the status of that acquisition.
 * 
 * Status is an enum with states of ERROR, LOADING, and SUCCESS and a code int 
 * for additional information.  
 */
public final class Resource<T> {
  public enum Status {ERROR, LOADING, SUCCESS}

  // status of the resource  
  public final Status status;

  // data backing this resource
  public final T data;

  // may occasionally hold additional information
  public final int code;

  /**
   * Package-private, so callers outside the package go through the factories below.
   */
  Resource(Status status, T data, int code) {
    this.status = status;
    this.data = data;
    this.code = code;
  }

  public static <T> Resource<T> error(T data, int code) {
    return new Resource<T>(Status.ERROR, data, code);
  }

  public static <T> Resource<T> loading(T data, int code) {
    return new Resource<T>(Status.LOADING, data, code);
  }

  /**
   * A success always carries code 0; only error and loading take a caller-supplied code.
   */
  public static <T> Resource<T> success(T data) {
    return new Resource<T>(Status.SUCCESS, data, 0);
  }
}
