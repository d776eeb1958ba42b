/*
 * Declares an empty class with no fields or methods.
 */
package com.fenrenex.util;

public class XinTiUserphone {}
