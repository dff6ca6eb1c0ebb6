package com.fenrador.magicviews.exceptions;

/**
 * Unchecked exception for a font request that names no font, so callers need no throws clause.
 */
public class FontNameEmptyException extends RuntimeException {

    /**
     * Constructs a new {@code RuntimeException} with the current stack trace and the
     * specified detail message.
     *
     * @param detailMessage the detail message for this exception.
     */
    public FontNameEmptyException(String detailMessage) {
        super(detailMessage);
    }
}
