package com.fy.baselibrary.retrofit;

/**
 * A failure reported by the server envelope (code != 0), or raised by app code with its own code.
 */
public class ServerException extends RuntimeException {
    /**
     * Envelope code, or -1 when the envelope had none.
     */
    public final int code;

    public ServerException(String msg, int code) {
        super(msg);
        this.code = code;
    }
}
