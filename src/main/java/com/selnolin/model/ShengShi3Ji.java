/*
 * Declares an empty class with no fields, methods or nested types.
 */
package com.selnolin.model;

public class ShengShi3Ji {
}
