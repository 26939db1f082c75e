// Stand-in for the shouzhong scanner's scan result (com.shouzhong.scanner.Result).
package com.shouzhong.scanner;

public class Result {
    /** The decoded text. */
    public final String data;

    public Result(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return data;
    }
}
