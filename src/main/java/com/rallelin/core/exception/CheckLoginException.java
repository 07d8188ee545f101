/*
 * Unchecked exception that only carries a message string, so callers need not declare it.
 */
package com.rallelin.core.exception;

public class CheckLoginException extends RuntimeException {

    private static final long serialVersionUID = -2615749131440985837L;
    
    public CheckLoginException(String msg) {
        super(msg);
    }

}
