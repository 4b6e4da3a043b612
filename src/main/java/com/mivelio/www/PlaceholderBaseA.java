/*
 * Abstract class with no members; it adds nothing beyond Object.
 */
package com.mivelio.www;

public abstract class PlaceholderBaseA {
}
