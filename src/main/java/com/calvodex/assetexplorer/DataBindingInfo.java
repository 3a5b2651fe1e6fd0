/*
 * Declares an empty public class with no fields or methods.
 */
package com.calvodex.assetexplorer;

public class DataBindingInfo {}
