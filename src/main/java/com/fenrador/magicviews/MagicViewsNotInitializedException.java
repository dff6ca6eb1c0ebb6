package com.fenrador.magicviews;

/**
 * Unchecked, so callers are not forced to catch it when the library is used before being set up.
 */
public class MagicViewsNotInitializedException extends RuntimeException {

    /**
     * Constructs a new {@code RuntimeException} with the current stack trace and the
     * specified detail message.
     *
     * @param detailMessage the detail message for this exception.
     */
    public MagicViewsNotInitializedException(String detailMessage) {
        super(detailMessage);
    }
}
