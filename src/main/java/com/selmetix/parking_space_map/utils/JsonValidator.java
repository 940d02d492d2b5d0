/*
 * Checks JSON syntax with a recursive-descent scan over text held in fields, using pos as the
 * shared cursor that each helper advances. Every syntax error throws IllegalArgumentException,
 * including reading past the end in peek, and validate turns that into false. Because the cursor
 * lives in the instance, validate resets it on each call, and one instance cannot check two
 * strings at once.
 */
package com.selmetix.parking_space_map.utils;

/**
 * 判断一段文字是否为合法的 JSON（扫码结果要求是 JSON，如 {"mac":"AA:BB:CC:DD:EE:FF"}）。
 * Strict: one value (object, array, string, number, true, false or null) with only white space around it.
 */
public class JsonValidator {

    private String text;
    private int pos;

    public boolean validate(String input) {
        if (input == null) {
            return false;
        }
        text = input;
        pos = 0;
        try {
            value();
            skipSpace();
            // Anything left after the value and its trailing white space fails: for "{} x" the
            // scan stops with pos 3 against length 4.
            return pos == text.length();
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private void value() {
        skipSpace();
        char c = peek();
        if (c == '{') {
            members('}', true);
        } else if (c == '[') {
            members(']', false);
        } else if (c == '"') {
            string();
        } else if (c == '-' || c >= '0' && c <= '9') {
            number();
        } else if (!word("true") && !word("false") && !word("null")) {
            throw new IllegalArgumentException();
        }
    }

    /** An object's "key": value pairs or an array's values, up to the closing bracket. */
    private void members(char close, boolean object) {
        // Skips the opening bracket that value already saw through peek.
        pos++;
        skipSpace();
        if (peek() == close) {
            pos++;
            return;
        }
        while (true) {
            if (object) {
                skipSpace();
                // Object keys must be strings, so {a:1} fails here.
                string();
                skipSpace();
                expect(':');
            }
            value();
            skipSpace();
            if (peek() == close) {
                pos++;
                return;
            }
            expect(',');
        }
    }

    private void string() {
        expect('"');
        while (true) {
            char c = next();
            if (c == '"') {
                return;
            }
            if (c < 0x20) {
                throw new IllegalArgumentException();
            }
            if (c == '\\') {
                char e = next();
                if (e == 'u') {
                    for (int i = 0; i < 4; i++) {
                        if (Character.digit(next(), 16) < 0) {
                            throw new IllegalArgumentException();
                        }
                    }
                } else if ("\"\\/bfnrt".indexOf(e) < 0) {
                    throw new IllegalArgumentException();
                }
            }
        }
    }

    private void number() {
        int start = pos;
        while (pos < text.length() && "+-0123456789.eE".indexOf(text.charAt(pos)) >= 0) {
            pos++;
        }
        // The greedy scan may collect extra characters, which the pattern then rejects: "01" and
        // "1." fail, while "-0.5e+3" passes.
        if (!text.substring(start, pos).matches("-?(0|[1-9]\\d*)(\\.\\d+)?([eE][+-]?\\d+)?")) {
            throw new IllegalArgumentException();
        }
    }

    private boolean word(String w) {
        if (text.startsWith(w, pos)) {
            pos += w.length();
            return true;
        }
        return false;
    }

    private void skipSpace() {
        while (pos < text.length() && " \t\r\n".indexOf(text.charAt(pos)) >= 0) {
            pos++;
        }
    }

    private void expect(char c) {
        if (next() != c) {
            throw new IllegalArgumentException();
        }
    }

    private char peek() {
        if (pos >= text.length()) {
            throw new IllegalArgumentException();
        }
        return text.charAt(pos);
    }

    private char next() {
        char c = peek();
        pos++;
        return c;
    }
}
