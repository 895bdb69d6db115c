/*
 * Declares only a singleton INSTANCE behind a private constructor.
 */
package com.altanex.feature.domain.entity;

public final class ApiPath {
    public static final ApiPath INSTANCE = new ApiPath();

    private ApiPath() {
    }
}
