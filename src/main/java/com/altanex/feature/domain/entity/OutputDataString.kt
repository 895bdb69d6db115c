package com.altanex.feature.domain.entity

/**
 * One amortization-schedule row as display text: first = payment number (or year), second =
 * principal, third = interest, fourth = balance, fifth = payment (principal + interest). The
 * named aliases are the column names the PDF table uses.
 */
data class OutputDataString(
    var first: String? = null,
    var second: String? = null,
    var third: String? = null,
    var fourth: String? = null,
    var fifth: String? = null
) {
    val number: String? get() = first
    val principal: String? get() = second
    val interest: String? get() = third
    val balance: String? get() = fourth
    val payment: String? get() = fifth
}
