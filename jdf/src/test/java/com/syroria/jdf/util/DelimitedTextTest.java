/*
 * Exercises the package's StringTokenizer and UbiStream through their public calls and checks
 * exact token lists and output strings. The tokenizer cases cover empty tokens between adjacent
 * delimiters, returned delimiters, switching delimiters mid-stream, the default whitespace set,
 * and caret-led two-character delimiters that a doubled caret escapes. The UbiStream case checks
 * how columns and rows are joined and how addData resets the content.
 */
package com.syroria.jdf.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Vector;

import org.junit.jupiter.api.Test;

class DelimitedTextTest {

    /**
     * Drains the tokenizer, so the instance is exhausted afterwards; the assertThrows that follows
     * relies on this.
     */
    private static List<String> tokens(StringTokenizer st) {
        List<String> out = new ArrayList<>();
        while (st.hasMoreTokens()) out.add(st.nextToken());
        return out;
    }

    @Test
    void tokenizer() {
        // Adjacent delimiters yield an empty token here, so three commas give four tokens.
        StringTokenizer st = new StringTokenizer("a,b,,c", ",");
        assertEquals(4, st.countTokens());
        assertEquals(List.of("a", "b", "", "c"), tokens(st));
        assertThrows(NoSuchElementException.class, st::nextToken);

        assertEquals(List.of("a", ",", "b"), tokens(new StringTokenizer("a,b", ",", true)));

        StringTokenizer mixed = new StringTokenizer("a,b;c", ",");
        assertEquals("a", mixed.nextToken());
        // After "a" the position still sits on the comma, so with ';' as the new delimiter the
        // comma becomes part of ",b".
        assertEquals(",b", mixed.nextToken(";"));
        assertEquals("c", mixed.nextElement());
        assertFalse(mixed.hasMoreElements());

        assertEquals(List.of("a", "b", "c"), tokens(new StringTokenizer("a b\nc")));
        // With the default whitespace set, runs of spaces and newlines collapse into one break,
        // unlike the explicit comma case above.
        assertEquals(List.of("a", "b", "c"), tokens(new StringTokenizer("a      b\n\n\n\n\n\nc")));
    }

    @Test
    void escapedSpecialDelimiters() {
        // A doubled caret escapes the delimiter and leaves "^n" in the token: "ab^nc^^nd^ne"
        // splits only at the two single "^n" into ab, c^nd and e.
        assertEquals(List.of("ab", "c^nd", "e"), tokens(new StringTokenizer("ab^nc^^nd^ne", "^n")));
        assertEquals(List.of("a", "b^tc"), tokens(new StringTokenizer("a^tb^^tc", "^t")));
        assertEquals(2, new StringTokenizer("a^tb^^tc", "^t").countTokens());
        // A trailing caret with nothing after it stays as text.
        assertEquals(List.of("ab^"), tokens(new StringTokenizer("ab^", "^n")));
        // With returnDelims, the caret alone comes back as the delimiter token and the n starts
        // the next token, giving a, ^, nb.
        assertEquals(List.of("a", "^", "nb"), tokens(new StringTokenizer("a^nb", "^n", true)));
    }

    @Test
    void ubiStream() {
        UbiStream s = new UbiStream();
        s.addColumn("a");
        s.addColumn(Integer.valueOf(1));
        s.addRow();
        s.addRow(new String[] {"b", "c"});
        // Columns are joined by the default "/t" and rows ended by "/n", which are literal slash
        // pairs, not tab and newline. addRow() with no argument closes the pending columns.
        assertEquals("a/t1/nb/tc/n", s.toString());

        UbiStream t = new UbiStream("|", ";");
        Vector rows = new Vector();
        rows.add(new String[] {"a", "b"});
        rows.add(new String[] {"c"});
        t.addData(rows);
        // Each row array is joined with the column separator, and every row, the last included,
        // ends with the row separator.
        assertEquals("a|b;c;", t.toString());
        t.addData(new String[][] {{"x", "y"}});
        // A second addData leaves only the new row in the output.
        assertEquals("x|y;", t.toString());
    }
}
