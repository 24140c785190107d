/*
 * Opens a flower-style color picker dialog when the text dialog's color button is clicked,
 * starting from the activity's current selectedColor. Change and touch events go to
 * TextColorChangeLogger and TextColorTouchListener, and the OK button goes to ColorOkListener.
 * Each of those listeners holds this object to reach the activity and the preview TextView, while
 * cancel does nothing.
 */
package com.quabelio.calligraphynamecard;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import colorpicker.ColorPickerView;
import colorpicker.dialog.ColorPickerBuilder;

class TextColorClickListener implements View.OnClickListener {

    final NameCard activity;
    /**
     * ColorOkListener reads both fields through its holder reference when it applies the chosen
     * color.
     */
    final TextView colorPreview;

    TextColorClickListener(NameCard activity, TextView colorPreview) {
        this.activity = activity;
        this.colorPreview = colorPreview;
    }

    @Override
    public void onClick(View view) {
        ColorPickerBuilder b = ColorPickerBuilder.create(activity);
        // Because ColorOkListener writes each confirmed color back to selectedColor, reopening the
        // picker starts at the last confirmed color.
        b.setFirstColor(activity.selectedColor);
        b.setRenderer(ColorPickerView.ColorPickerRenderer.FLOWER);
        b.setDensity(12);
        b.setOnColorChangedListener(new TextColorChangeLogger(TextColorClickListener.this));
        b.setOnColorTouchedListener(new TextColorTouchListener(TextColorClickListener.this));
        b.setPositiveButtonWithCallback("ok", new ColorOkListener(TextColorClickListener.this));
        b.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        b.setDismissOnSelect(true);
        b.setEditTextColor(ContextCompat.getColor(activity, android.R.color.holo_blue_bright));
        // A new builder and dialog are created on every click, so no picker state carries over
        // beyond selectedColor.
        Dialog d = b.build();
        d.show();
    }
}
