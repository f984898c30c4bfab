package com.obvalin.library.net.neterror;

/**
 * A failed request: code is the server's status (e.g. 400, 402, 403) or JsonPoster's own code
 * (-101 unreadable answer, -102 empty answer, -103 no connection); the message is the raw code text.
 */
public class Throwable extends Exception {

    /**
     * Inside this package the class name hides java.lang.Throwable.
     */
    private final int code;

    public Throwable(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
