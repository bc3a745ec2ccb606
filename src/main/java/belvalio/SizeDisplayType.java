/*
 * Enumerates the size display modes. Each constant fixes three flags when it is built: custom
 * format, compact form and price conversion. isFaceValue is decided from the constant itself
 * rather than from a flag.
 */
package belvalio;

/**
 * How order and market sizes are shown: plain, as FX amounts, or as face value.
 */
public enum SizeDisplayType {
    /**
     * NULL and NORMAL carry identical flags, so only their identity tells them apart.
     */
    NULL(false, false, false),
    NORMAL(false, false, false),
    FX_NORMAL_MODE(true, false, false),
    /**
     * FX_MK_MODE and FACE_VALUE_SHORT are the compact modes; FX_NORMAL_MODE and FACE_VALUE_LONG
     * are their non-compact counterparts.
     */
    FX_MK_MODE(true, true, false),
    FACE_VALUE_SHORT(true, true, true),
    FACE_VALUE_LONG(true, false, true);

    private final boolean m_customFormat;
    private final boolean m_compact;
    private final boolean m_conversion;

    SizeDisplayType(boolean customFormat, boolean compact, boolean conversion) {
        m_customFormat = customFormat;
        m_compact = compact;
        m_conversion = conversion;
    }

    /** @return true when sizes are shown as face value */
    public boolean isFaceValue() {
        // Matches exactly the two constants whose conversion flag is set, so for every constant it
        // agrees with usesConversion.
        return this == FACE_VALUE_SHORT || this == FACE_VALUE_LONG;
    }

    /** @return false when sizes are shown as whole numbers, true when the size display formats them */
    public boolean hasCustomFormat() {
        return m_customFormat;
    }

    /** @return true for the short forms */
    public boolean isCompact() {
        return m_compact;
    }

    /** @return true when prices are converted between shown and stored form (face value) */
    public boolean usesConversion() {
        return m_conversion;
    }
}
