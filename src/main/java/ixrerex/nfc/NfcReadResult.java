package ixrerex.nfc;

/**
 * The outcome of one read step: its status, what it read (the MRZ text, additional data, or the face
 * image as a pair of mime type and bytes) and, when it failed, why. It is thrown to the subscriber as
 * the error of a failed read.
 */
public class NfcReadResult extends Exception {
    private final RsaCipher step;
    private final ReadStatus status;
    private final transient Object data;
    private final Exception exception;
    private final boolean aborted;

    public NfcReadResult(RsaCipher step, ReadStatus status, Object data, Exception exception, boolean aborted) {
        super(step + " " + status, exception, false, false);
        this.step = step;
        this.status = status;
        this.data = data;
        this.exception = exception;
        this.aborted = aborted;
    }

    public RsaCipher step() {
        return step;
    }

    public ReadStatus status() {
        return status;
    }

    public Object data() {
        return data;
    }

    public Exception exception() {
        return exception;
    }

    /** The read was stopped (NFC disabled) before it ended. */
    public boolean isAborted() {
        return aborted;
    }

    public String summary() {
        return step + ": " + status + (exception != null ? " (" + exception + ")" : "");
    }

    @Override
    public String toString() {
        return "NfcReadResult{" + summary() + (aborted ? ", aborted" : "") + "}";
    }
}
