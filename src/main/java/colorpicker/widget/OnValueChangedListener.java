/*
 * ColorPickerView sets one on each slider to update lightness or alpha.
 */
package colorpicker.widget;

/**
 * Receives a slider's value, from 0.0f to 1.0f, when the finger lifts.
 */
public interface OnValueChangedListener {
    void onValueChanged(float value);
}
