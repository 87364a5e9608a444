/*
 * Checked exception with an optional message, thrown by CalendarInfo for malformed date strings or
 * months outside 1–12.
 */
package com.syroria.jdf.util;

public class CalendarInfoException extends Exception
{
    public CalendarInfoException ()
    {
        super ();
    }

    public CalendarInfoException(String message)
    {
        super(message);
    }
}
