/*
 * A class with no fields or methods of its own.
 */
package com.dorlator.android.boss.bean;

public class CompanyBean {
}
