package com.telvimex.secret_note;

import android.content.Context;
import android.graphics.Color;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * A list of named colours whose pick is stored as an int, as ActivityNoteEdit reads it. The entry
 * values are colours written #AARRGGBB in upper case.
 */
public class ColorPickerPreference extends ListPreference {

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean persistString(String value) {
        return persistInt(Color.parseColor(value));
    }

    @Override
    protected String getPersistedString(String defaultReturnValue) {
        return String.format("#%08X", getPersistedInt(0));
    }
}
