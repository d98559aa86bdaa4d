/*
 * Declares an empty public class with no fields or methods.
 */
package com.melrivo.web.helper.aws;

public class upload {}
