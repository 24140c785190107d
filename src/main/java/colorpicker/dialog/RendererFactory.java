/*
 * Every call returns a new FlowerColorWheelRenderer, so two pickers never share a cached layout or
 * circle list.
 */
package colorpicker.dialog;

import colorpicker.ColorPickerView;
import colorpicker.FlowerColorWheelRenderer;

/**
 * Creates the wheel renderer for a renderer kind.
 */
public class RendererFactory {

    /**
     * FLOWER is the only kind, so every kind gets a flower renderer.
     */
    public static FlowerColorWheelRenderer create(ColorPickerView.ColorPickerRenderer renderer) {
        return new FlowerColorWheelRenderer();
    }
}
