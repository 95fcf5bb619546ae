package com.sun.dhcpmgr.data;

/**
 * The base class of various exceptions thrown by a dhcptab table
 * element that contains invalid data
 */

public class ValidationException extends Exception {

    /**
     * Constructs a ValidationException with no detail message
     */
    public ValidationException() {
	super();
    }

    /**
     * Constructs a ValidationException with a detail message
     */
    public ValidationException(String message) {
	// The message becomes the Exception detail message that getMessage() returns.
	super(message);
    }
}
