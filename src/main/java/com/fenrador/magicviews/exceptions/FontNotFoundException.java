package com.fenrador.magicviews.exceptions;

/**
 * Unchecked exception for a requested font that cannot be found, needing no throws clause.
 */
public class FontNotFoundException extends RuntimeException {

    /**
     * Constructs a new {@code RuntimeException} with the current stack trace and the
     * specified detail message.
     *
     * @param detailMessage the detail message for this exception.
     */
    public FontNotFoundException(String detailMessage) {
        super(detailMessage);
    }
}
