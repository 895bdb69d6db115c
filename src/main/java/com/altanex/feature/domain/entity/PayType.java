package com.altanex.feature.domain.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PayType {

    /**
     * Declaration order fixes ordinal() and the order of getEntries().
     */
    YEARLY,
    MONTHLY,
    ;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
