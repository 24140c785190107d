/*
 * Called on every down or move event that picks a circle.
 */
package colorpicker;

/**
 * Receives the picker's color while a finger is down on the wheel.
 */
public interface OnColorTouchedListener {
    void onColorTouched(int selectedColor);
}
