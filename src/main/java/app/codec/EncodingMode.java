/*
 * Defines three fixed encoding-mode constants, and the private constructor stops code outside the
 * class from creating more.
 */
package app.codec;

public final class EncodingMode {
    public static final EncodingMode ENCODING_U_AND_COLON = new EncodingMode("WITH_U_AND_COLON");
    public static final EncodingMode ENCODING_V = new EncodingMode("WITH_V");
    public static final EncodingMode ENCODING_U_UNICODE = new EncodingMode("WITH_U_UNICODE");
    protected String label;

    private EncodingMode(String label) {
        this.label = label;
    }
}
