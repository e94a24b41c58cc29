/*
 * Holds three configuration values, each set to a fixed constant and readable only through
 * getters, so every instance keeps these defaults.
 */
package app.codec;

public final class EncodingConfig {
    private EncodingMode encoding = EncodingMode.ENCODING_U_AND_COLON;
    private FormatType format = FormatType.DEFAULT_FORMAT;
    private CharsetType charset = CharsetType.DEFAULT_CHARSET;

    public final FormatType getFormat() {
        return this.format;
    }

    public final CharsetType getCharset() {
        return this.charset;
    }

    public final EncodingMode getEncoding() {
        return this.encoding;
    }
}
