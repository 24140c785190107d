/*
 * Holds two static attribute id arrays; final fixes only the references, so callers can still
 * change their elements.
 */
package com.quabelio.calligraphynamecard;

public class StyleableIds {

    public static final int[] attrs = {2130903083, 2130903330, 2130903215, 2130903299, 2130903525, 2130903331, 2130903084,
            2130903375, 2130903376, 2130903374, 2130903373};

    public static final int[] androidAttrs = {16842976, 16843049, 16843685, 2130903224};
}
