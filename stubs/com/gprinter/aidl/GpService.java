/*
 * Stand-in for the Gprinter SDK's com.gprinter.aidl.GpService (vendor jar, not served): the
 * interface of the printer service. A printer is a device; nothing in the stand-ins implements
 * it, so no printer is ever bound.
 */
package com.gprinter.aidl;

import android.os.RemoteException;

public interface GpService {
    /** Sends Base64-encoded ESC/POS bytes to the printer; answers a GpCom.ERROR_CODE ordinal. */
    int sendEscCommand(int printerId, String b64) throws RemoteException;
}
