/*
 * ColorPickerView also calls it after either slider reports a new value.
 */
package colorpicker;

/**
 * Receives the picker's color once a touch on the wheel ends.
 */
public interface OnColorChangedListener {
    void onColorChanged(int selectedColor);
}
