/*
 * Declares an empty final class with no members or behavior.
 */
package com.midelor.no;

public final class NativeUpdaterPluginKt {}
