/*
 * Declares an empty abstract class that has no fields or methods.
 */
package com.mivelio.www;

public abstract class AbstractMarker {
}
