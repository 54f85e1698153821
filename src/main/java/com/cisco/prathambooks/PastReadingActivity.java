/*
 * Declares an empty class with no fields or methods.
 */
package com.cisco.prathambooks;

public class PastReadingActivity{
}
