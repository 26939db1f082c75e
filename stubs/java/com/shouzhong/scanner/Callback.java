// Stand-in for the shouzhong scanner's result callback (com.shouzhong.scanner.Callback).
package com.shouzhong.scanner;

public interface Callback {
    /** Called on the main thread. */
    void result(Result result);
}
