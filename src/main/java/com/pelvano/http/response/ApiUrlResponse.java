package com.pelvano.http.response;

/** A reply that gives one address (for example of an uploaded image). */
public abstract class ApiUrlResponse extends ApiStringResponse {
}
