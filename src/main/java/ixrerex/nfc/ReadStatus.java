package ixrerex.nfc;

/** How a read step ended. */
public enum ReadStatus {
    SUCCESSFUL,
    FAILED,
}
