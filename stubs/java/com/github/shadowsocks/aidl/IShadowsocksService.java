// Stand-in for the shadowsocks core's service interface (com.github.shadowsocks.aidl.IShadowsocksService).
package com.github.shadowsocks.aidl;

import android.os.RemoteException;

public interface IShadowsocksService {
    /** Ordinal of the current BaseService.State. */
    int getState() throws RemoteException;
}
