/*
 * Two pay periods, yearly and monthly; getEntries returns entries built once from values().
 */
package com.altanex.feature.domain.entity;

import app.support.AppHelpers;

import kotlin.enums.EnumEntries;

public enum PayType {

    YEARLY,
    MONTHLY,
    ;

    private static final EnumEntries entries = AppHelpers.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
