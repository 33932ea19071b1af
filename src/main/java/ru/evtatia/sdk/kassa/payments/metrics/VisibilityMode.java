/*
 * Holds a single metrics text, set once by the protected constructor and returned by getValue.
 */
package ru.evtatia.sdk.kassa.payments.metrics;

/**
 * Visibility of a metrics element (HiddenVisibility).
 * Written from its subclasses (missing from the first commit): each passes null to this
 * constructor and overrides getValue() with its fixed text.
 */
public abstract class VisibilityMode {

    private final String value;

    protected VisibilityMode(String value) {
        // No check is made here, so null in means null out.
        this.value = value;
    }

    /** The metrics text of this value. */
    public String getValue() {
        return value;
    }
}
