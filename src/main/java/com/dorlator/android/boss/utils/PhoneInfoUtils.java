/*
 * Declares an empty utility class with no fields or methods.
 */
package com.dorlator.android.boss.utils;

public class PhoneInfoUtils {
}
