/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.cisco.prathambooks.loaders;

public class AsyncTaskLoaderCustom {
}
