package app.codec;

/** Output format of a pinyin conversion */
public final class FormatType {
    public static final FormatType DEFAULT_FORMAT = new FormatType("DEFAULT");
    protected String label;

    /**
     * A private constructor means DEFAULT_FORMAT is the only instance there is.
     */
    private FormatType(String label) {
        this.label = label;
    }
}
