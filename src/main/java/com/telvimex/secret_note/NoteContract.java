package com.telvimex.secret_note;

/**
 * One note. Title and mDate are filled by NotesDbAdapter when it reads notes back.
 */
public class NoteContract {
    public long Id;
    public String Title;
    public String Body;
    public String mDate;
    public long mDateMillis;
}
