/*
 * Declares an empty class with no fields or methods.
 */
package com.oblerex.almasryalyoum.components;

public class Logger {
}
