/*
 * Holds the two strings read when binding a printer by scan: a machine code and a QR key.
 */
package com.bellator.psc.data.print;

public class PrintBindScanBean {
    private String machineCode;
    private String qrKey;

    /**
     * Explicit no-argument constructor; both fields stay null until the setters run.
     */
    public PrintBindScanBean() {
    }

    public String getMachineCode() {
        return this.machineCode;
    }

    public void setMachineCode(String machineCode) {
        this.machineCode = machineCode;
    }

    public String getQrKey() {
        return this.qrKey;
    }

    public void setQrKey(String qrKey) {
        this.qrKey = qrKey;
    }
}
