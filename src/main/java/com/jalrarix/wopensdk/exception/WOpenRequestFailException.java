/*
 * Unchecked exception carrying the gateway's info text when a token request fails.
 */
package com.jalrarix.wopensdk.exception;

public class WOpenRequestFailException extends RuntimeException{
	public WOpenRequestFailException(String message) {
		super(message);
	}
}
