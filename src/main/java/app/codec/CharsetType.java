package app.codec;

/** Character set of a pinyin conversion */
public final class CharsetType {
    /**
     * The constructor is private, so this is the only CharsetType instance.
     */
    public static final CharsetType DEFAULT_CHARSET = new CharsetType("DEFAULT");
    protected String label;

    private CharsetType(String label) {
        this.label = label;
    }
}
