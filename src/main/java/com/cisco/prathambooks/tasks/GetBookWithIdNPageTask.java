/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.cisco.prathambooks.tasks;

public class GetBookWithIdNPageTask {
}
