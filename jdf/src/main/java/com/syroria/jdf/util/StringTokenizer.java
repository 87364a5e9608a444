/*
 * Splits a string into tokens, treating the delimiter in two ways: skipDelimiters skips up to
 * delimiters.length() characters (any number for the one-argument constructor's whitespace set)
 * that each belong to the delimiter set, while scanToken ends a
 * token only where the whole delimiter string occurs in order (for the one-argument constructor's
 * whitespace set, at any one of its characters). hasMoreTokens stores its skip
 * result in newPosition, and the next nextToken reuses it unless nextToken(String) changed the
 * delimiters in between. nextToken then scans to the token end and passes the text through
 * getString. When the delimiter given at construction is "^t" or "^n", a '^' right before the
 * delimiter escapes it: scanToken keeps scanning past it and getString drops one '^'. countTokens
 * repeats the skip-and-scan loop on a local copy of the position.
 */
package com.syroria.jdf.util;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * The string tokenizer class allows an application to break a string into tokens.
 */
public class StringTokenizer implements Enumeration {

    /**
     * Index where the next skip and scan start; only nextToken advances it.
     */
    private int currentPosition;
    /**
     * -1 means no cached lookahead; otherwise it holds the skipDelimiters result that
     * hasMoreTokens computed from currentPosition.
     */
    private int newPosition;
    /**
     * Fixed at str.length(); every skip and scan stops here.
     */
    private int maxPosition;
    private String str;
    private String delimiters;
    /**
     * When true, skipDelimiters skips nothing and a delimiter at the scan start comes back as a
     * one-character token.
     */
    private boolean retDelims;
    /**
     * Set by nextToken(String) so that the cached newPosition, computed with the old delimiters,
     * is ignored once.
     */
    private boolean delimsChanged;

    /**
     * maxDelimChar stores the value of the delimiter character with the
     * highest value. It is used to optimize the detection of delimiter
     * characters.
     */
    private char maxDelimChar;

    // [specDelim_Logic]
    // 줄바꿈기능, delim(^)을 표시하기 위한 delim(^)기능 작동
    // 현재는 작동방식이 일반 delim 기능과 조금 다른 상태
    private boolean specDelims = false;

    /**
     * Set only by the one-argument constructor: each whitespace character of the default set
     * ends a token on its own, instead of the whole delimiter string.
     */
    private boolean charDelims = false;

    /** Reset the maxDelimChar */
    private void setMaxDelimChar() {
        // Null delimiters give 0 here; the failure comes later, when skipDelimiters throws
        // NullPointerException.
        if (delimiters == null) {
            maxDelimChar = 0;
            return;
        }

        // Largest char value in delimiters, so any character above it can be rejected without
        // indexOf; for ",;" it is ';' (59), and an empty delimiter string leaves 0.
        char m = 0;
        for (int i = 0; i < delimiters.length();  i++) {
            char c = delimiters.charAt(i);
            if (m < c) {
                m = c;
            }
        }
        maxDelimChar = m;
    }

    /**
     * Constructs a string tokenizer for the specified string. the
     * characters in the <code>delim</code> argument are the delimiters
     * for separating tokens.
     * <p>
     * If the <code>returnDelims</code> flag is <code>true</code>, then
     * the delimiter characters are also returned as tokens. Each
     * delimiter is returned as a string of length one. If the flag is
     * <code>false</code>, the delimiter characters are skipped and only
     * serve as separators between tokens.
     *
     * @param   str            a string to be parsed.
     * @param   delim          the delimiters.
     * @param   returnDelims   flag indicating whether to return the delimiters
     *                         as tokens.
     */
    public StringTokenizer(String str, String delim, boolean returnDelims) {
        currentPosition = 0;
        newPosition = -1;
        delimsChanged = false;
        this.str = str;
        // A null str throws NullPointerException here; the length is fixed for the tokenizer's
        // lifetime.
        maxPosition = str.length();
        delimiters = delim;
        retDelims = returnDelims;
        setMaxDelimChar();

        // [specDelim_Logic]
        if (delimiters.equals("^t") || delimiters.equals("^n")) {
        	// specDelims is decided only here, from the constructor's delimiter, and
        	// nextToken(String) never updates it; a null delim throws NullPointerException at the
        	// equals check above.
        	specDelims = true;
        }
    }

    /**
     * Constructs a string tokenizer for the specified string. The
     * characters in the <code>delim</code> argument are the delimiters
     * for separating tokens. Delimiter characters themselves will not
     * be treated as tokens.
     *
     * @param   str     a string to be parsed.
     * @param   delim   the delimiters.
     */
    public StringTokenizer(String str, String delim) {
        this(str, delim, false);
    }

    /**
     * Constructs a string tokenizer for the specified string. The
     * tokenizer uses the default delimiter set, which is
     * <code>"&nbsp;&#92;t&#92;n&#92;r&#92;f"</code>: the space character,
     * the tab character, the newline character, the carriage-return character,
     * and the form-feed character. Delimiter characters themselves will
     * not be treated as tokens.
     *
     * @param   str   a string to be parsed.
     */
    public StringTokenizer(String str) {
        this(str, " \t\n\r\f", false);
        charDelims = true;
    }

    /**
     * Skips delimiter characters starting from the specified position, at
     * most as many as the delimiter string is long (no limit with charDelims),
     * and returns the index reached. If retDelims is true, startPos is returned.
     */
    private int skipDelimiters(int startPos) {
        // Null delimiters, possible after nextToken(null), fail here before any character is read.
        if (delimiters == null) throw new NullPointerException();

        int position = startPos;
        int dpos = 0;
        // dpos caps the skip at delimiters.length() characters: with ",;" and input ",,,a", only
        // two commas are skipped and 2 is returned, so the next token is ",a". The one-argument
        // constructor's whitespace set has no cap. With retDelims the loop does not run and
        // startPos is returned unchanged.
        while (!retDelims && position < maxPosition && (charDelims || dpos < delimiters.length())) {
            char c = str.charAt(position);
            // The maxDelimChar test rejects most ordinary characters before the slower indexOf
            // lookup.
            if ((c > maxDelimChar) || (delimiters.indexOf(c) < 0)) {
                break;
            }
            position++;
            dpos++;
        }
        return position;
    }

    /**
     * Scans ahead from startPos and returns the index where the delimiter
     * string next begins, or maxPosition if it does not occur.
     */
    private int simpleScanToken(String text, int startPos) {
        // Same matching as scanToken, but on the given text and without the '^' escape step.
        int position = startPos;
        boolean found = false;
        char c;
        while (position < maxPosition) {
        	try {
	            found = false;
	            c = text.charAt(position);
	            if (c <= maxDelimChar) {
	                if (c == delimiters.charAt(0)) {
	                    found = true;
	                    for (int j = 1; j < delimiters.length(); j++) {
	                        c = text.charAt(position + j);
	                        if ((c > maxDelimChar) || (c != delimiters.charAt(j))) {
	                            found = false;
	                            break;
	                        }
	                        found = true;
	                    }
	                }
	            }
	            if (found == true) {
	                break;
	            }
        	} catch (Exception e) {}
	        position++;
        }
        if (retDelims && (startPos == position)) {
            c = text.charAt(position);
            if ((c <= maxDelimChar) && (delimiters.indexOf(c) >= 0)) {
                position++;
            }
        }
        return position;
    }

    /**
     * Scans ahead from startPos and returns the index where the delimiter
     * string next begins, or maxPosition if it does not occur. With the
     * special delimiters, a delimiter preceded by '^' is escaped and the
     * scan goes on past it.
     */
    private int scanToken(int startPos) {
        int position = startPos;
        boolean found = false;
        char c;
        // A match needs the current character to equal delimiters.charAt(0) and each following
        // character to equal the next delimiter character; for "^n" and "ab^nc" from 0 the match
        // is at 2, so 2 is returned and the token is "ab".
        while (position < maxPosition) {
        	try {
	            found = false;
	            c = str.charAt(position);
	            if (c <= maxDelimChar) {
	                if (charDelims) {
	                    found = delimiters.indexOf(c) >= 0;
	                } else if (c == delimiters.charAt(0)) {
	                    found = true;
	                    for (int j = 1; j < delimiters.length(); j++) {
	                        // Near the end of str, charAt(position + j) goes out of range; the
	                        // exception is swallowed by the catch below and the scan moves on, so
	                        // a delimiter cut short by the end of str stays inside the token.
	                        c = str.charAt(position + j);
	                        if ((c > maxDelimChar) || (c != delimiters.charAt(j))) {
	                            found = false;
	                            break;
	                        }
	                        found = true;
	                    }
	                }
	            }
	            if (found == true) {
	                break;
	            }
        	} catch (Exception e) {}
	        position++;
        }
        // A zero-length scan means the delimiter starts at startPos; with retDelims its first
        // character alone is returned as a token, and is no escape.
        if (retDelims && (startPos == position)) {
            c = str.charAt(position);
            if ((c <= maxDelimChar) && (delimiters.indexOf(c) >= 0)) {
                return position + 1;
            }
        }

        try {
        	// If the character just before the match is '^', the delimiter counts as escaped and
        	// scanning resumes one past the match start. For "a^^nb^nc" with "^n", the match at 2
        	// follows '^', the rescan from 3 stops at 5, and the token is "a^^nb". When position
        	// is 0, charAt(-1) throws and is caught, leaving position unchanged; at the end of
        	// str there is no match, and a last '^' stays in the token.
        	if (specDelims && position < maxPosition && str.charAt(position-1) == '^') {
        		position = scanToken(position+1);
        	}
        } catch (Exception e) {}
        return position;
    }

    /**
     * Tests if there are more tokens available from this tokenizer's string.
     * If this method returns <tt>true</tt>, then a subsequent call to
     * <tt>nextToken</tt> with no argument will successfully return a token.
     *
     * @return <code>true</code> if and only if there is at least one token
     *          in the string after the current position; <code>false</code>
     *          otherwise.
     */
    public boolean hasMoreTokens() {
        /*
         * Temporarily store this position and use it in the following
         * nextToken() method only if the delimiters haven't been changed in
         * that nextToken() invocation.
         */
        newPosition = skipDelimiters(currentPosition);
        // True means at least one character remains after the skip, so nextToken will not throw.
        return (newPosition < maxPosition);
    }

    /**
     * Returns the next token from this string tokenizer.
     *
     * @return     the next token from this string tokenizer.
     * @exception  NoSuchElementException  if there are no more tokens in this
     *               tokenizer's string.
     */
    public String nextToken() {
        /*
         * If next position already computed in hasMoreTokens() and
         * delimiters have not changed between the computation and this
         * invocation, then use the computed value.
         */
        currentPosition = (newPosition >= 0 && !delimsChanged) ?
            newPosition : skipDelimiters(currentPosition);

        /* Reset these anyway */
        delimsChanged = false;
        // Cleared so that a later nextToken without a preceding hasMoreTokens recomputes the skip
        // instead of reusing a stale value.
        newPosition = -1;

        // Reached when only skippable delimiters remain after currentPosition.
        if (currentPosition >= maxPosition)
            throw new NoSuchElementException();
        int start = currentPosition;
        // currentPosition stops at the start of the delimiter, which the next call's skip
        // consumes.
        currentPosition = scanToken(currentPosition);
        // getString changes the raw substring only when specDelims is set.
        return getString(str.substring(start, currentPosition));
    }

    /**
     * Returns the next token in this string tokenizer's string. First,
     * the set of characters considered to be delimiters by this
     * <tt>StringTokenizer</tt> object is changed to be the characters in
     * the string <tt>delim</tt>. Then the next token in the string
     * after the current position is returned. The current position is
     * advanced beyond the recognized token.  The new delimiter set
     * remains the default after this call.
     *
     * @param      delim   the new delimiters.
     * @return     the next token, after switching to the new delimiter set.
     * @exception  NoSuchElementException  if there are no more tokens in this
     *                   tokenizer's string.
     */
    public String nextToken(String delim) {
        // The new delimiters stay in effect for all later calls, not just this one.
        delimiters = delim;

        /* delimiter string specified, so set the appropriate flag. */
        delimsChanged = true;

        // Must run before nextToken, since skip and scan both reject characters above
        // maxDelimChar.
        setMaxDelimChar();
        return nextToken();
    }

    /**
     * With the special delimiters, removes the first character of each
     * delimiter found in the token, unescaping "^" + delimiter.
     */
    public String getString(String curToken){
    	// Finds the first full occurrence of the delimiter string in the token, using the same
    	// matching as scanToken, with out-of-range reads swallowed.
    	int loc = 0;
    	boolean found = false;
    	char c;
    	int length = curToken.length();
    	while (loc < length) {
    		try {
	            found = false;
	            c = curToken.charAt(loc);
	            if (c <= maxDelimChar) {
	                if (c == delimiters.charAt(0)) {
	                    found = true;
	                    for (int j = 1; j < delimiters.length(); j++) {
	                        c = curToken.charAt(loc + j);
	                        if ((c > maxDelimChar) || (c != delimiters.charAt(j))) {
	                            found = false;
	                            break;
	                        }
	                        found = true;
	                    }
	                }
	            }
	            if (found == true) {
	                break;
	            }
    		} catch (Exception e) { found = false; }
	        loc++;
        }
        // The delimiter's first character at loc is dropped and the rest is processed recursively,
        // so every occurrence loses one character: for "a^^nb" and "^n", loc is 2 and the result
        // is "a^" + "nb" = "a^nb". Without specDelims the token is returned unchanged even when a
        // match was found.
        if (found && specDelims) {
        	curToken = curToken.substring(0, loc) + this.getString(curToken.substring(loc+1));
        }
    	return curToken;
    }

    /**
     * Returns the same value as the <code>hasMoreTokens</code>
     * method. It exists so that this class can implement the
     * <code>Enumeration</code> interface.
     *
     * @return  <code>true</code> if there are more tokens;
     *          <code>false</code> otherwise.
     * @see     java.util.Enumeration
     * @see     #hasMoreTokens()
     */
    public boolean hasMoreElements() {
        // Shares the newPosition caching of hasMoreTokens.
        return hasMoreTokens();
    }

    /**
     * Returns the same value as the <code>nextToken</code> method,
     * except that its declared return value is <code>Object</code> rather than
     * <code>String</code>. It exists so that this class can implement the
     * <code>Enumeration</code> interface.
     *
     * @return     the next token in the string.
     * @exception  NoSuchElementException  if there are no more tokens in this
     *               tokenizer's string.
     * @see        java.util.Enumeration
     * @see        #nextToken()
     */
    public Object nextElement() {
        return nextToken();
    }

    /**
     * Calculates the number of times that this tokenizer's
     * <code>nextToken</code> method can be called before it generates an
     * exception. The current position is not advanced.
     *
     * @return  the number of tokens remaining in the string using the current
     *          delimiter set.
     * @see     #nextToken()
     */
    public int countTokens() {
        int count = 0;
        // Uses a local copy, so currentPosition and the cached newPosition are untouched.
        // getString is not applied, since it never changes how many tokens there are.
        int currpos = currentPosition;

        while (currpos < maxPosition) {
            currpos = skipDelimiters(currpos);
            // Trailing delimiters are skipped without counting a token.
            if (currpos >= maxPosition)
                break;
            currpos = scanToken(currpos);
            count++;
        }
        return count;
    }
}
