/*
 * Declares an empty public class with no fields or methods.
 */
package com.fenvarix.beachbumtanning;

public class DataBindingInfo{

}
