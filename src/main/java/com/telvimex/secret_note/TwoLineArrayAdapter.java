package com.telvimex.secret_note;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of the note list: title and date. The row's note is the tag of the three views whose
 * onClick handlers in ActivityNotepad read it.
 */
public class TwoLineArrayAdapter extends ArrayAdapter<NoteContract> {

    private final int mLayout;

    public TwoLineArrayAdapter(Context context, int layout, ArrayList<NoteContract> notes) {
        super(context, layout, notes);
        mLayout = layout;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            // The activity's inflater, so that android:onClick reaches ActivityNotepad.
            row = LayoutInflater.from(getContext()).inflate(mLayout, parent, false);
        }
        NoteContract note = getItem(position);

        ((TextView) row.findViewById(R.id.textViewNoteTitle)).setText(note.Title);
        ((TextView) row.findViewById(R.id.textViewNoteDate)).setText(note.mDate);
        row.findViewById(R.id.linearLayoutNoteTitle).setTag(note);
        row.findViewById(R.id.imageShareNote).setTag(note);
        row.findViewById(R.id.imageRemoveNote).setTag(note);
        return row;
    }
}
