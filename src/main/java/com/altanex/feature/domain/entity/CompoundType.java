/*
 * Names five compounding frequencies, from daily to annually. Each carries a display label
 * returned by getValue.
 */
package com.altanex.feature.domain.entity;

import app.support.AppHelpers;

import kotlin.enums.EnumEntries;

public enum CompoundType {

    DAILY("Compounded Daily"),
    MONTHLY("Compounded Monthly"),
    QUARTERLY("Compounded Quarterly"),
    SEMI_ANNUALLY("Compounded Semi-Annually"),
    ANNUALLY("Compounded Annually"),
    ;

    /**
     * Built once when the class loads, from values(), which lists constants in declaration order.
     */
    private static final EnumEntries entries = AppHelpers.enumEntries(values());
    private final String value;

    public static EnumEntries getEntries() {
        return entries;
    }

    CompoundType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }
}
