// Stand-in for Material's date picker: the framework's date picker dialog.
package com.google.android.material.datepicker;

import android.app.DatePickerDialog;
import android.content.Context;

public class MaterialDatePicker extends DatePickerDialog {
    public MaterialDatePicker(Context context) {
        super(context);
    }
}
