/*
 * Declares an empty class with no fields or methods.
 */
package com.welmeren.framework.advplproject;

public class ProjectVersion {

}
