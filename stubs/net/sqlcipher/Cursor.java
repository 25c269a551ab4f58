/*
 * Stand-in for SQLCipher for Android (not the real library): its Android build can't load here.
 * The cursor type that the stand-in's queries hand back; it is Android's own cursor.
 */
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
