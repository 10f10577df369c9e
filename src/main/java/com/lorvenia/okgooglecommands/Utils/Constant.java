/*
 * Defines one shared string constant, VERSION, whose value equals its name.
 */
package com.lorvenia.okgooglecommands.Utils;

public class Constant {
    public static final String VERSION = "VERSION";
}
