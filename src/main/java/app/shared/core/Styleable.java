package app.shared.core;

import ph.fenvizo.kweez.R;

/**
 * The typeface attribute arrays the Roboto views read; index 0 is the typeface attribute.
 */
public class Styleable {
    public static final int[] RobotoButton = R.styleable.RobotoButton;
    public static final int[] RobotoTextView = R.styleable.RobotoTextView;
}
